package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound to its receiver; invoke throws if the receiver is not a BookingNavigator.
 */
class OfferListDismissedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    BookingNavigator::class.java,
    "onOfferListDismissed",
    "onOfferListDismissed()V",
    0
), Function0<Unit> {
    override fun invoke() {
        (receiver as BookingNavigator).onOfferListDismissed()
    }
}
