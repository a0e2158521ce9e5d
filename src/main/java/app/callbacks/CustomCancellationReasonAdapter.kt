package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 0 matches invoke; the name string must stay identical to
 * goToHistoryConfirmationCustomCancellationReason in both places.
 */
class CustomCancellationReasonAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, BookingFlowNavigator::class.java,
        "goToHistoryConfirmationCustomCancellationReason",
        "goToHistoryConfirmationCustomCancellationReason()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as BookingFlowNavigator).goToHistoryConfirmationCustomCancellationReason()
    }

}
