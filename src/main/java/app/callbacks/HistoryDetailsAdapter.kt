package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches invoke's one parameter; a receiver that is not a BookingFlowNavigator fails only
 * when invoked.
 */
class HistoryDetailsAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, BookingFlowNavigator::class.java, "goToHistoryDetails",
        "goToHistoryDetails(Lcom/belronex/core/domain/model/booking/DomainBooking;)V", 0
    ), Function1<BookingModel, Unit>
{
    operator override fun invoke(p0: BookingModel): Unit {
        (receiver as BookingFlowNavigator).goToHistoryDetails(p0)
    }

}
