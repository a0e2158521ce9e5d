package savebooking

import app.account.Account
import app.booking.BookingModel
import bookingdata.BookingRepository
import restore.BookingLoadResult
import result.UpdateOutcome

/**
 * Keeps the booking draft for the app's lifetime: save stores it, get reads it back; and the
 * account the bookings are made on.
 */
class BookingDraftStore : BookingRepository, SaveBookingUseCase, booking.BookingRepository {

    @Volatile private var draft: BookingModel? = null
    @Volatile var bookingAccount: Account? = null
        private set

    override fun setAccount(account: Account?) {
        bookingAccount = account
    }

    override suspend fun get(): BookingLoadResult = draft?.let { BookingLoadResult.Success(it) } ?: BookingLoadResult.Empty

    override suspend fun invoke(booking: BookingModel): UpdateOutcome = synchronized(this) {
        if (booking == draft) return UpdateOutcome.Skipped
        draft = booking
        return UpdateOutcome.Saved
    }

    /** The placed booking as the back end now gives it, while the draft still holds that booking (not once the home is reset). */
    @Synchronized
    fun update(booking: BookingModel) {
        if (booking.id != null && draft?.id == booking.id) draft = booking
    }
}
