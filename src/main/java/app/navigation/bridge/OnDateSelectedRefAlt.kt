package app.navigation.bridge

import app.prebooking.PreBookingActionsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The owner is PreBookingActionsViewModel, so this never equals OnDateSelectedRef, whose owner is
 * OfferViewModelImpl.
 */
public class `OnDateSelectedRefAlt`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, PreBookingActionsViewModel::class.java, "onDateSelected", "onDateSelected()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as PreBookingActionsViewModel).onDateSelected()
    }
}
