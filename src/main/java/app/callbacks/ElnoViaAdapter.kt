package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 2 counts the continuation; the result is Any? because a suspending call may return a
 * suspension marker instead of a value.
 */
class ElnoViaAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        2, receiver, BookingFlowNavigator::class.java, "goToElnoVia",
        "goToElnoVia(Lcom/belronex/core/domain/model/booking/DomainBooking;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
    ), Function2<BookingModel?, Continuation<in BookingModel?>?, Any?>
{
    operator override fun invoke(p1: BookingModel?, p2: Continuation<in BookingModel?>?): Any? {
        return (receiver as BookingFlowNavigator).goToElnoVia(p1, p2)
    }

}
