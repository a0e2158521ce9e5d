package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Same target as ElnoViaAdapter; the continuation is the second argument and the Any? result
 * may be a suspension marker.
 */
class ElnoViaAdapter3(receiver: Any?) :
    FunctionReferenceImpl(
        2, receiver, BookingFlowNavigator::class.java, "goToElnoVia",
        "goToElnoVia(Lcom/belronex/core/domain/model/booking/DomainBooking;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
    ), Function2<BookingModel?, Continuation<in BookingModel?>?, Any?>
{
    operator override fun invoke(p1: BookingModel?, p2: Continuation<in BookingModel?>?): Any? {
        return (receiver as BookingFlowNavigator).goToElnoVia(p1, p2)
    }

}
