package app.rating

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.booking.BookingModel
import app.di2.GenericDialogErrorEvent
import app.event.Event
import app.rating2.RatingPromptRepository
import app.result.Outcome
import app.result.Result
import errors.AccountsError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.BookingRepository
import suspend.storage.Saver
import validation.RatingValidator

/** The rating's booking and its id, under the names the rating reads. */
val BookingModel.driverInfo get() = driver
val BookingModel.bookingId get() = id

/**
 * Sends the rating of the loaded booking: stars and the comment. Once the back end keeps it, the
 * submission is done and the sheet closes, offering the store rating prompt where its rules say;
 * a refusal shows the error dialog and the sheet stays.
 */
class SendRatingAction(private val viewModel: RatingViewModel) : (String?, Float?) -> Unit {
    override fun invoke(bookingId: String?, rating: Float?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val sent = if (bookingId != null && rating != null) viewModel.repository.rateBooking(bookingId, rating.toInt(), viewModel.comment.trim()) else null
            viewModel.loading.postValue(false)
            if (sent is Outcome.OutcomeIdle) {
                viewModel.onSubmitted()
                viewModel.clear()
            } else {
                viewModel.dialogEvent.postValue(Event(GenericDialogErrorEvent()))
            }
        }
    }
}

/**
 * The rating of a finished ride, the booking with [bookingId] (the rating banner's), over the
 * booking home.
 */
class BookingRatingViewModel(
    application: Application,
    repository: BookingRepository,
    validator: RatingValidator,
    submitUseCase: RatingPromptRepository,
    store: Saver<BookingModel>,
    private val bookingId: String?,
    onDismiss: suspend () -> Unit,
    onSubmitted: suspend () -> Unit,
    onRequestStore: suspend () -> Unit,
) : RatingViewModel(application, repository, validator, submitUseCase, store, onDismiss, onSubmitted, onRequestStore) {

    override suspend fun fetchRating(): Result<BookingModel> =
        bookingId?.let { repository.getBooking(it) } ?: Result.ResultError(AccountsError("No booking to rate"))

    override fun beginSubmit() = loading.postValue(true)

    override fun onTeardown() = Unit

    override fun resumeRating() = Unit

    override fun prepareStoreRequest() = Unit

    override fun release() = Unit
}

/** The rating's sheet over the booking home (nav_graph_booking), with the booking's id in its arguments ("bookingId"). */
class BookingRatingFragment : RatingComposeFragment<BookingRatingViewModel>(BookingRatingViewModel::class.java)
