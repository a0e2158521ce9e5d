package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as HistoryDetailsAdapter; the booking passes through unchanged and the receiver is
 * cast per call.
 */
class HistoryDetailsAdapter3(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, BookingFlowNavigator::class.java, "goToHistoryDetails",
        "goToHistoryDetails(Lcom/belronex/core/domain/model/booking/DomainBooking;)V", 0
    ), Function1<BookingModel, Unit>
{
    operator override fun invoke(p0: BookingModel): Unit {
        (receiver as BookingFlowNavigator).goToHistoryDetails(p0)
    }

}
