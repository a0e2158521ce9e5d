/*
 * Adapts a BookingFlowNavigator into a suspend date-picker callback that returns the navigator's
 * Result holding an optional date-time.
 */
package app.callbacks

import app.booking.flow.BookingFlowNavigator
import app.result.Result
import org.threeten.bp.ZonedDateTime

/**
 * Both date-times may be null and are forwarded as-is.
 */
class DatePickerAdapter(private val receiver: Any?) :
    suspend (ZonedDateTime?, ZonedDateTime?) -> Result<ZonedDateTime?>
{
    operator override suspend fun invoke(
        p1: ZonedDateTime?,
        p2: ZonedDateTime?,
    ): Result<ZonedDateTime?> {
        // The Result is handed back as-is, so a failure or a null date reaches the caller
        // unchanged.
        return (receiver as BookingFlowNavigator).goToDatePicker(p1, p2)
    }

}
