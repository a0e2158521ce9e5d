package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 is the Continuation alone, because dismissAddressAndOffer is a suspend function without
 * arguments.
 */
public class `DismissAddressAndOfferRef`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "dismissAddressAndOffer", "dismissAddressAndOffer(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return (receiver as BookingNavigator).dismissAddressAndOffer()
    }
}
