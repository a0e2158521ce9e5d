package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl
import org.threeten.bp.ZonedDateTime

/**
 * Same target as GoToDatePickerRef. Arity 3 covers both nullable dates and the Continuation, so it
 * must change with the parameter list.
 */
public class `GoToDatePickerRefAlt`(
    receiver: Any?,
) : FunctionReferenceImpl(3, receiver, BookingNavigator::class.java, "goToDatePicker", "goToDatePicker(Lorg/threeten/bp/ZonedDateTime;Lorg/threeten/bp/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (ZonedDateTime?, ZonedDateTime?) -> Any? {

    override suspend operator fun invoke(
        p1: ZonedDateTime?,
        p2: ZonedDateTime?,
    ): Any? {
        return (receiver as BookingNavigator).goToDatePicker(p1, p2)
    }
}
