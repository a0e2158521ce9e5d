package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * Same target as CancellationReasonsBackAdapter; arity 1 counts the unused continuation, and the
 * call never suspends.
 */
class CancellationReasonsBackAdapter2(receiver: Any?) :
    AdaptedFunctionReference(
        1, receiver, BookingFlowNavigator::class.java, "onBackFromCancellationReasons",
        "onBackFromCancellationReasons()V", 4
    ), Function1<Continuation<in Unit>?, Unit>
{
    // Adapts a plain call to a suspend function type; the continuation is not used.
    operator override fun invoke(p1: Continuation<in Unit>?): Unit {
        (receiver as BookingFlowNavigator).onBackFromCancellationReasons()
    }

}
