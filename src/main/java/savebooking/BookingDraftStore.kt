package savebooking

import app.booking.BookingModel
import bookingdata.BookingRepository
import restore.BookingLoadResult
import result.UpdateOutcome

/** Keeps the booking draft for the app's lifetime: save stores it, get reads it back. */
class BookingDraftStore : BookingRepository, SaveBookingUseCase {

    @Volatile private var draft: BookingModel? = null

    override suspend fun get(): BookingLoadResult = draft?.let { BookingLoadResult.Success(it) } ?: BookingLoadResult.Empty

    override suspend fun invoke(booking: BookingModel): UpdateOutcome {
        if (booking == draft) return UpdateOutcome.Skipped
        draft = booking
        return UpdateOutcome.Saved
    }
}
