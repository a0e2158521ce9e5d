/*
 * Cancels the booking through the repository; an idle outcome saves the booking and then runs the
 * flight-info action, an error posts a generic error dialog, and other outcomes are ignored.
 */
package app.booking.prebooking

import app.di2.GenericDialogErrorEvent
import app.event.Event
import app.result.Outcome

@Suppress("UNCHECKED_CAST")
internal suspend fun EditPrebookingViewModel.cancelBookingCoroutine(bookingId: String) {
    bookingRepository.cancel(bookingId).let { outcome ->
        when (outcome) {
            is Outcome.OutcomeIdle -> {
                saveBooking()
                onFlightInfoAction()
            }
            is Outcome.OutcomeError -> dialogEvent.postValue(Event(GenericDialogErrorEvent()))
            else -> {}
        }
    }
}
