/*
 * Gives two core SDK types names in this package.
 */
package sdkcore

typealias Datadog = core.SdkCore
typealias Feature = core.Feature
