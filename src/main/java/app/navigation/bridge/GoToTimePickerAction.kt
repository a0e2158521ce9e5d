package app.navigation.bridge

import booking.BookingNavigator
import app.result.Result
import org.threeten.bp.ZonedDateTime

class GoToTimePickerAction(
    private val receiver: Any?
) : suspend (ZonedDateTime?) -> Result<ZonedDateTime?> {
    override suspend fun invoke(p1: ZonedDateTime?): Result<ZonedDateTime?> {
        // The picked time, possibly null, comes back in the result.
        return (this.receiver as BookingNavigator).goToTimePicker(p1)
    }
}
