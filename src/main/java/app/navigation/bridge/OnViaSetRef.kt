package app.navigation.bridge

import app.prebooking.PreBookingActionsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver must be a PreBookingActionsViewModel, but construction accepts any value without
 * checking.
 */
public class `OnViaSetRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, PreBookingActionsViewModel::class.java, "onViaSet", "onViaSet()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as PreBookingActionsViewModel).onViaSet()
    }
}
