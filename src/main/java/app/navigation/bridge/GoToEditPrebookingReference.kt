package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

/**
 * No-argument reference to BookingNavigator.goToEditPrebooking. The receiver is cast on each
 * invoke.
 */
class GoToEditPrebookingReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    BookingNavigator::class.java,
    "goToEditPrebooking",
    "goToEditPrebooking()V",
    0,
), () -> Unit {
    override fun invoke() {
        (receiver as BookingNavigator).goToEditPrebooking()
    }
}
