package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

public class `OnDateDismissedRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, BookingNavigator::class.java, "onDateDismissed", "onDateDismissed()V", 0), () -> Unit {

    /**
     * Synchronous call. The receiver must be a BookingNavigator or this throws.
     */
    override operator fun invoke() {
        (receiver as BookingNavigator).onDateDismissed()
    }
}
