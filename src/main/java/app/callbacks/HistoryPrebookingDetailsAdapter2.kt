package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function1

/**
 * Same target as HistoryPrebookingDetailsAdapter; a wrong receiver type fails only when
 * called.
 */
class HistoryPrebookingDetailsAdapter2(private val receiver: Any?) :
    Function1<BookingModel, Unit>
{
    operator override fun invoke(p0: BookingModel): Unit {
        (receiver as BookingFlowNavigator).goToHistoryPrebookingDetails(p0)
    }

}
