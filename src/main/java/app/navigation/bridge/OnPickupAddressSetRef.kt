package app.navigation.bridge

import app.prebooking.PreBookingActionsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The owner is PreBookingActionsViewModel, not BookingNavigator, so the receiver must be that view
 * model.
 */
public class `OnPickupAddressSetRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, PreBookingActionsViewModel::class.java, "onPickupAddressSet", "onPickupAddressSet()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as PreBookingActionsViewModel).onPickupAddressSet()
    }
}
