package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as HistoryDetailsAdapter; arity 1 matches invoke, and a wrong receiver type fails
 * only on call.
 */
class HistoryDetailsAdapter2(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, BookingFlowNavigator::class.java, "goToHistoryDetails",
        "goToHistoryDetails(Lcom/belronex/core/domain/model/booking/DomainBooking;)V", 0
    ), Function1<BookingModel, Unit>
{
    operator override fun invoke(p0: BookingModel): Unit {
        (receiver as BookingFlowNavigator).goToHistoryDetails(p0)
    }

}
