package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as OnDateDismissedRef, so over one receiver the two compare equal.
 */
public class `OnDateDismissedRefAlt`(
    receiver: Any?,
) : FunctionReferenceImpl(0, receiver, BookingNavigator::class.java, "onDateDismissed", "onDateDismissed()V", 0), () -> Unit {

    override operator fun invoke() {
        (receiver as BookingNavigator).onDateDismissed()
    }
}
