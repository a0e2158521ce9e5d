package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 is just the continuation; the Any? result lets onBackFromHistoryConfirmation return a
 * suspension marker instead of Unit.
 */
class HistoryConfirmationBackAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, BookingFlowNavigator::class.java, "onBackFromHistoryConfirmation",
        "onBackFromHistoryConfirmation(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
    ), Function1<Continuation<in Unit>?, Any?>
{
    operator override fun invoke(p1: Continuation<in Unit>?): Any? {
        return (receiver as BookingFlowNavigator).onBackFromHistoryConfirmation(p1)
    }

}
