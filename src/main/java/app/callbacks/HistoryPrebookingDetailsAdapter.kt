package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function1

/**
 * The booking is passed unchanged to goToHistoryPrebookingDetails on the receiver.
 */
class HistoryPrebookingDetailsAdapter(private val receiver: Any?) :
    Function1<BookingModel, Unit>
{
    operator override fun invoke(p0: BookingModel): Unit {
        (receiver as BookingFlowNavigator).goToHistoryPrebookingDetails(p0)
    }

}
