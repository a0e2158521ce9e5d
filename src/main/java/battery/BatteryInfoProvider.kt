/*
 * Hands out the most recent BatteryInfo snapshot on demand, without suspending.
 */
package battery

interface BatteryInfoProvider {
    fun getLatestBatteryInfo(): BatteryInfo
}
