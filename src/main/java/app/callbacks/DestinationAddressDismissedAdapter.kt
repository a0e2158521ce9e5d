package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke; throws when called unless the receiver is a BookingFlowNavigator.
 */
class DestinationAddressDismissedAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, BookingFlowNavigator::class.java, "onDestinationAddressDismissed",
        "onDestinationAddressDismissed()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as BookingFlowNavigator).onDestinationAddressDismissed()
    }

}
