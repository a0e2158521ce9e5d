/*
 * Exposes monitoring.AdvancedMonitor under the name RumFeature in app.rum.monitor.
 */
package app.rum.monitor

typealias RumFeature = monitoring.AdvancedMonitor
