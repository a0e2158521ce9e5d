/*
 * Suspends on the receiver's goToTimePicker and returns its Result of an optional ZonedDateTime as
 * is.
 */
package app.navigation.bridge

import app.result.Result
import booking.BookingNavigator
import org.threeten.bp.ZonedDateTime

/**
 * A null date is passed to goToTimePicker unchanged.
 */
public class `GoToTimePickerRef`(
    private val receiver: Any?,
) : suspend (ZonedDateTime?) -> Result<ZonedDateTime?> {

    override suspend operator fun invoke(p1: ZonedDateTime?): Result<ZonedDateTime?> {
        // A receiver that is not a BookingNavigator throws here.
        return (receiver as BookingNavigator).goToTimePicker(p1)
    }
}
