package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function0

/**
 * Throws on call unless the receiver is a BookingFlowNavigator.
 */
class EndAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as BookingFlowNavigator).end()
    }

}
