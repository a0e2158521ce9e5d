/*
 * Adapts a BookingFlowNavigator receiver into a no-argument callback that calls
 * goToHistoryConfirmationCustomCancellationReason.
 */
package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function0

class CustomCancellationReasonAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    /**
     * The cast runs on each call.
     */
    override operator fun invoke(): Unit {
        (receiver as BookingFlowNavigator).goToHistoryConfirmationCustomCancellationReason()
    }

}
