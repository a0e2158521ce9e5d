package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function1

/**
 * Same target as HistoryDetailsAdapter; a wrong receiver type fails only on call.
 */
class HistoryDetailsAdapter2(private val receiver: Any?) :
    Function1<BookingModel, Unit>
{
    operator override fun invoke(p0: BookingModel): Unit {
        (receiver as BookingFlowNavigator).goToHistoryDetails(p0)
    }

}
