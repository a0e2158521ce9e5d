package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The target is goToHistoryEditPrebooking; name and signature strings must keep matching that
 * method.
 */
class EditHistoryPrebookingAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        0, receiver, BookingFlowNavigator::class.java, "goToHistoryEditPrebooking",
        "goToHistoryEditPrebooking()V", 0
    ), Function0<Unit>
{
    override operator fun invoke(): Unit {
        (receiver as BookingFlowNavigator).goToHistoryEditPrebooking()
    }

}
