package battery

/**
 * The last known battery state: charging state, level in percent and power save mode.
 */
data class BatteryInfo(
    val batteryStatus: ChargingState,
    val batteryLevel: Int,
    val powerSaveMode: Boolean
) {
    enum class ChargingState {
        UNKNOWN,
        CHARGING,
        DISCHARGING,
        FULL
    }
}
