package app.navigation.bridge

import booking.BookingNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl

class GoToStoreRatingPromptAction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    BookingNavigator::class.java,
    "goToStoreRatingPrompt",
    "goToStoreRatingPrompt(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), Function1<Continuation<Unit>, Any?> {
    /**
     * The continuation is forwarded; a suspended call returns the suspension marker and resumes
     * the caller later.
     */
    override fun invoke(p1: Continuation<Unit>): Any? =
        (receiver as BookingNavigator).goToStoreRatingPrompt(p1)
}
