package app.navigation.bridge

import app.result.Result
import booking.BookingNavigator
import org.threeten.bp.ZonedDateTime

/**
 * Either date may be null and is forwarded as given.
 */
public class `GoToDatePickerRef`(
    private val receiver: Any?,
) : suspend (ZonedDateTime?, ZonedDateTime?) -> Result<ZonedDateTime?> {

    override suspend operator fun invoke(
        p1: ZonedDateTime?,
        p2: ZonedDateTime?,
    ): Result<ZonedDateTime?> {
        return (receiver as BookingNavigator).goToDatePicker(p1, p2)
    }
}
