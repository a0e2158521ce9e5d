/*
 * Gives the device's most recent connectivity reading on demand.
 */
package network

interface NetworkInfoProvider {
    fun getLatestNetworkInfo(): NetworkInfo
}
