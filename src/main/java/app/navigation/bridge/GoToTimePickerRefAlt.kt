package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl
import org.threeten.bp.ZonedDateTime

/**
 * Arity 2 is the single nullable date plus the Continuation of the suspend target, which is the
 * same target as GoToTimePickerRef.
 */
public class `GoToTimePickerRefAlt`(
    receiver: Any?,
) : FunctionReferenceImpl(2, receiver, BookingNavigator::class.java, "goToTimePicker", "goToTimePicker(Lorg/threeten/bp/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend (ZonedDateTime?) -> Any? {

    override suspend operator fun invoke(p1: ZonedDateTime?): Any? {
        return (receiver as BookingNavigator).goToTimePicker(p1)
    }
}
