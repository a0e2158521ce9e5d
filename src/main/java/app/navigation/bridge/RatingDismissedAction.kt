package app.navigation.bridge

import booking.BookingNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

// Exposes the plain call as a suspending function; the continuation is not used.
class RatingDismissedAction(receiver: Any?) : AdaptedFunctionReference(
    1,
    receiver,
    BookingNavigator::class.java,
    "onRatingDismissed",
    "onRatingDismissed()V",
    4
), Function1<Continuation<Unit>, Any> {
    /**
     * Completes without suspending; exceptions from onRatingDismissed reach the caller directly
     * rather than through the continuation.
     */
    override fun invoke(p1: Continuation<Unit>) {
        (receiver as BookingNavigator).onRatingDismissed()
    }
}
