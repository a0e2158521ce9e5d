package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 counts only the Continuation, because goToOfferScreenFromPickup is a suspend function
 * without arguments.
 */
public class `GoToOfferScreenFromPickupRef`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "goToOfferScreenFromPickup", "goToOfferScreenFromPickup(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return (receiver as BookingNavigator).goToOfferScreenFromPickup()
    }
}
