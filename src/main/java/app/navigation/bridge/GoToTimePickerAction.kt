package app.navigation.bridge

import booking.BookingNavigator
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionReferenceImpl
import org.threeten.bp.ZonedDateTime

class GoToTimePickerAction(
    receiver: Any?
) : FunctionReferenceImpl(
    2,
    receiver,
    BookingNavigator::class.java,
    "goToTimePicker",
    "goToTimePicker(Lorg/threeten/bp/ZonedDateTime;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), Function2<ZonedDateTime, Continuation<ZonedDateTime?>, Any?> {
    override fun invoke(p1: ZonedDateTime, p2: Continuation<ZonedDateTime?>): Any? {
        // May return the suspension marker; the ZonedDateTime result, possibly null, then arrives
        // through the continuation p2.
        return (this.receiver as BookingNavigator).goToTimePicker(p1, p2)
    }
}
