/*
 * Exposes monitor.GlobalMonitor under the name RumRegistry in app.rum.
 */
package app.rum

typealias RumRegistry = monitor.GlobalMonitor
