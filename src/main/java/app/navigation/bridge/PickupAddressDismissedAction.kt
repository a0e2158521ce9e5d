package app.navigation.bridge

import booking.BookingSecondaryNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

class PickupAddressDismissedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    BookingSecondaryNavigator::class.java,
    "onPickupAddressDismissed",
    "onPickupAddressDismissed()V",
    0
), Function0<Unit> {
    /**
     * Bound reference with no arguments; throws if the receiver is not a
     * BookingSecondaryNavigator.
     */
    override fun invoke() {
        (receiver as BookingSecondaryNavigator).onPickupAddressDismissed()
    }
}
