package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

class DepartmentsDismissedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    BookingNavigator::class.java,
    "onDepartmentsDismissed",
    "onDepartmentsDismissed()V",
    0
), Function0<Unit> {
    /**
     * Runs on the caller's thread; throws if the receiver is not a BookingNavigator.
     */
    override fun invoke() {
        (receiver as BookingNavigator).onDepartmentsDismissed()
    }
}
