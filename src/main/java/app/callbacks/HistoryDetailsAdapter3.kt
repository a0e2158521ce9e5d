/*
 * Wraps a BookingFlowNavigator receiver as a callback that passes a booking to goToHistoryDetails.
 */
package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function1

class HistoryDetailsAdapter3(private val receiver: Any?) :
    Function1<BookingModel, Unit>
{
    /**
     * The booking passes unchanged, and the cast runs on each call.
     */
    operator override fun invoke(p0: BookingModel): Unit {
        (receiver as BookingFlowNavigator).goToHistoryDetails(p0)
    }

}
