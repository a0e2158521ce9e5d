package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl
import org.threeten.bp.ZonedDateTime

/**
 * Arity 3 is the two date-times plus the continuation; both date-times may be null and are
 * forwarded as-is, and Any? allows a suspension marker.
 */
class DatePickerAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        3, receiver, BookingFlowNavigator::class.java, "goToDatePicker",
        "goToDatePicker(Lorg/threeten/bp/ZonedDateTime;Lorg/threeten/bp/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
    ), Function3<ZonedDateTime?, ZonedDateTime?, Continuation<in Unit>?, Any?>
{
    operator override fun invoke(
        p1: ZonedDateTime?,
        p2: ZonedDateTime?,
        p3: Continuation<in Unit>?,
    ): Any? {
        return (receiver as BookingFlowNavigator).goToDatePicker(p1, p2, p3)
    }

}
