package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Arity 1 is the Continuation only. The descriptor ends in Object because suspend targets return
 * through it.
 */
public class `DismissAddressFromPickupRef`(
    receiver: Any?,
) : FunctionReferenceImpl(1, receiver, BookingNavigator::class.java, "dismissAddressFromPickup", "dismissAddressFromPickup(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Any? {

    override suspend operator fun invoke(): Any? {
        return (receiver as BookingNavigator).dismissAddressFromPickup()
    }
}
