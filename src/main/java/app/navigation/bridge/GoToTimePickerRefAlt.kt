/*
 * Suspending one-argument bridge: each call casts the receiver to BookingNavigator, passes the
 * optional date to goToTimePicker and returns its Result untouched.
 */
package app.navigation.bridge

import app.result.Result
import booking.BookingNavigator
import org.threeten.bp.ZonedDateTime

/**
 * Same target as GoToTimePickerRef.
 */
public class `GoToTimePickerRefAlt`(
    private val receiver: Any?,
) : suspend (ZonedDateTime?) -> Result<ZonedDateTime?> {

    override suspend operator fun invoke(p1: ZonedDateTime?): Result<ZonedDateTime?> {
        return (receiver as BookingNavigator).goToTimePicker(p1)
    }
}
