package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function1

/**
 * A receiver that is not a BookingFlowNavigator fails only when invoked.
 */
class HistoryDetailsAdapter(private val receiver: Any?) :
    Function1<BookingModel, Unit>
{
    operator override fun invoke(p0: BookingModel): Unit {
        (receiver as BookingFlowNavigator).goToHistoryDetails(p0)
    }

}
