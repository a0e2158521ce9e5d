package flight

import org.threeten.bp.LocalDateTime

/**
 * The flight the passenger is picked up from.
 */
data class FlightInfoModel(
    val flightNumber: String? = null,
    val airlineName: String? = null,
    val scheduleArrivalTime: LocalDateTime? = null,
    val terminal: String? = null
)
