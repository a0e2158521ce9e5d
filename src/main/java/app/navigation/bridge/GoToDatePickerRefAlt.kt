/*
 * Suspends on the receiver's goToDatePicker and hands back its Result of an optional date; both
 * arguments pass through in order.
 */
package app.navigation.bridge

import app.result.Result
import booking.BookingNavigator
import org.threeten.bp.ZonedDateTime

/**
 * Same target as GoToDatePickerRef.
 */
public class `GoToDatePickerRefAlt`(
    private val receiver: Any?,
) : suspend (ZonedDateTime?, ZonedDateTime?) -> Result<ZonedDateTime?> {

    override suspend operator fun invoke(
        p1: ZonedDateTime?,
        p2: ZonedDateTime?,
    ): Result<ZonedDateTime?> {
        // p1 stays the first argument and p2 the second.
        return (receiver as BookingNavigator).goToDatePicker(p1, p2)
    }
}
