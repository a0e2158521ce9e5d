package app.navigation.bridge

import booking.BookingNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

class NotesDismissedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    BookingNavigator::class.java,
    "onNotesDismissed",
    "onNotesDismissed()V",
    0
), Function0<Unit> {
    /**
     * Throws if the receiver given at construction is not a BookingNavigator.
     */
    override fun invoke() {
        (receiver as BookingNavigator).onNotesDismissed()
    }
}
