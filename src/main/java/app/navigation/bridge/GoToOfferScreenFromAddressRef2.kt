package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 counts only the Continuation, because goToOfferScreenFromAddress is a suspend function
 * without arguments.
 */
public class `GoToOfferScreenFromAddressRef2`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "goToOfferScreenFromAddress", "goToOfferScreenFromAddress(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return (receiver as BookingNavigator).goToOfferScreenFromAddress()
    }
}
