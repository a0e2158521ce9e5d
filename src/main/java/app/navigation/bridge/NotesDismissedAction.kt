/*
 * Forwards the call to onNotesDismissed; the cast throws unless the receiver is a
 * BookingNavigator.
 */
package app.navigation.bridge

import booking.BookingNavigator

class NotesDismissedAction(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        (receiver as BookingNavigator).onNotesDismissed()
    }
}
