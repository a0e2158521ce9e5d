package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

public class `OnPickupAddressDismissedRef`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, BookingNavigator::class.java, "onPickupAddressDismissed", "onPickupAddressDismissed()V", 0), () -> Unit {

    /**
     * The receiver cast runs on every call, and a wrong receiver type throws ClassCastException
     * here.
     */
    override operator fun invoke() {
        (receiver as BookingNavigator).onPickupAddressDismissed()
    }
}
