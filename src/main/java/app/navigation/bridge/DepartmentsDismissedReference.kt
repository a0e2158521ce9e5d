package app.navigation.bridge

import kotlin.jvm.internal.FunctionReferenceImpl
import navigation.BookingNavigator

/**
 * Zero-argument reference to BookingNavigator.onDepartmentsDismissed. The receiver must be a
 * BookingNavigator or invoke throws.
 */
class DepartmentsDismissedReference(
    receiver: Any?,
) : FunctionReferenceImpl(
    0,
    receiver,
    BookingNavigator::class.java,
    "onDepartmentsDismissed",
    "onDepartmentsDismissed()V",
    0,
), () -> Unit {
    override fun invoke() {
        (receiver as BookingNavigator).onDepartmentsDismissed()
    }
}
