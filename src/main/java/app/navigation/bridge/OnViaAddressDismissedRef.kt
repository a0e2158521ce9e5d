package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

public class `OnViaAddressDismissedRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, BookingNavigator::class.java, "onViaAddressDismissed", "onViaAddressDismissed()V", 0), () -> Unit {

    /**
     * A null receiver fails here with an exception, not when the reference is built.
     */
    override operator fun invoke() {
        (receiver as BookingNavigator).onViaAddressDismissed()
    }
}
