package app.navigation.bridge

import booking.BookingSecondaryNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToAddCreditCardAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    BookingSecondaryNavigator::class.java,
    "goToAddCreditCard",
    "goToAddCreditCard()V",
    0
), Function0<Unit> {
    /**
     * Runs on the caller's thread; throws if the receiver is not a BookingSecondaryNavigator.
     */
    override fun invoke() {
        (receiver as BookingSecondaryNavigator).goToAddCreditCard()
    }
}
