package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke; throws on call unless the receiver is a BookingFlowNavigator.
 */
class EndAdapter(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, BookingFlowNavigator::class.java, "end", "end()V", 0),
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as BookingFlowNavigator).end()
    }

}
