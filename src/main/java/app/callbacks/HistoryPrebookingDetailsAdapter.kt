package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 matches invoke's one parameter; the booking is passed unchanged to
 * goToHistoryPrebookingDetails on the receiver.
 */
class HistoryPrebookingDetailsAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, BookingFlowNavigator::class.java, "goToHistoryPrebookingDetails",
        "goToHistoryPrebookingDetails(Lcom/belronex/core/domain/model/booking/DomainBooking;)V", 0
    ), Function1<BookingModel, Unit>
{
    operator override fun invoke(p0: BookingModel): Unit {
        (receiver as BookingFlowNavigator).goToHistoryPrebookingDetails(p0)
    }

}
