package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl
import org.threeten.bp.ZonedDateTime

/**
 * Arity 3 is two ZonedDateTime arguments plus the Continuation of the suspend target. Either date
 * may be null and is forwarded as given.
 */
public class `GoToDatePickerRef`(
    receiver: Any?,
) : FunctionReferenceImpl(3, receiver, BookingNavigator::class.java, "goToDatePicker", "goToDatePicker(Lorg/threeten/bp/ZonedDateTime;Lorg/threeten/bp/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (ZonedDateTime?, ZonedDateTime?) -> Any? {

    override suspend operator fun invoke(
        p1: ZonedDateTime?,
        p2: ZonedDateTime?,
    ): Any? {
        return (receiver as BookingNavigator).goToDatePicker(p1, p2)
    }
}
