package app.navigation.bridge

import booking.BookingSecondaryNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference with no arguments; invoke throws if the receiver is not a
 * BookingSecondaryNavigator.
 */
class DeliveryAddressDismissedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    BookingSecondaryNavigator::class.java,
    "onDeliveryAddressDismissed",
    "onDeliveryAddressDismissed()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (receiver as BookingSecondaryNavigator).onDeliveryAddressDismissed()
    }
}
