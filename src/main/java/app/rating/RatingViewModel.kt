/*
 * Drives a rating screen. load resets the star value and comment, fetches the booking through
 * fetchRating, and posts a driver message once that fetch ends. toolbarState is rebuilt whenever
 * loading, the star value or the comment changes, and the validator decides whether submit is
 * enabled. Submitting calls beginSubmit, then hands the booking id and value to SnackbarUtil with
 * a SendRatingAction. clear may ask submitUseCase whether to offer the store prompt, then invokes
 * onDismiss.
 */
package app.rating

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.BookingModel
import app.rating2.RatingPromptRepository
import app.result.Result
import app.ui.model.InputFieldModel
import app.ui.model.RatingState
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.BookingRepository
import snackbar.SnackbarUtil
import suspend.storage.Saver
import validation.RatingValidator

abstract class RatingViewModel(
    application: Application,
    val repository: BookingRepository,
    val validator: RatingValidator,
    val submitUseCase: RatingPromptRepository,
    val store: Saver<BookingModel>,
    val onDismiss: suspend () -> Unit,
    val onSubmitted: suspend () -> Unit,
    val onRequestStore: suspend () -> Unit
) : StatusViewModel(application) {

    var rating: BookingModel? = null
    override val loading = MutableLiveData(false)
    var comment = ""
    val message = MutableLiveData<String>()
    val ratingValue = MutableLiveData<RatingState>()
    /**
     * onValueChange stores the text in comment before posting a copy, so updateToolbar, reached
     * through the mediator, validates the new text.
     */
    val commentState: MutableLiveData<InputFieldModel> = MutableLiveData(
        InputFieldModel(
            value = comment,
            hint = getStringFromApplication(R.string.ride_rating_comment_placeholder_text),
            maxCount = 1000,
            onValueChange = {
                comment = it
                commentState.postValue(commentState.value?.copy(value = comment))
            }
        ))
    /**
     * updateToolbar posts its result rather than setting it, so the new button state arrives on
     * the main thread later.
     */
    val toolbarState = MediatorLiveData<SubmitButtonState>().apply {
        addSource(loading) {
            updateToolbar()
        }
        addSource(ratingValue) {
            updateToolbar()
        }
        addSource(commentState) {
            updateToolbar()
        }
    }

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            setStatus(2)
            // Each RatingState carries onProgressUpdate, so every value change from the screen
            // posts a fresh state holding the same callback.
            ratingValue.postValue(RatingState(0f, 5, ::onProgressUpdate))
            comment = ""
            loading.postValue(false)
            // The fetch runs as its own job so invokeOnCompletion can post the message and status
            // once it ends, whether it succeeded, returned an error or threw.
            val loadRatingJob = viewModelScope.launch(Dispatchers.IO) {
                val result = fetchRating()
                if (result is Result.ResultSuccess) {
                    rating = result.data
                } else if (result is Result.ResultError) {
                    // rating is not reset here, so after an error it keeps any earlier booking, or
                    // null on first load.
                    onDismiss()
                }
            }
            loadRatingJob.invokeOnCompletion {
                // With no booking loaded, the driver name falls back to an empty string.
                message.postValue(
                    getFormattedString(
                        R.string.ride_rating_message_format,
                        rating?.driverInfo?.name.orEmpty()
                    )
                )
                setStatus(0)
            }
        }
    }

    private fun onProgressUpdate(progress: Float) {
        ratingValue.postValue(RatingState(progress, 5, ::onProgressUpdate))
    }

    fun updateToolbar() {
        // Before load posts a state, ratingValue.value is null and the validator receives that
        // null.
        val shouldEnable = validator.validate(ratingValue.value?.value, comment)
        val menuLabel = getStringFromApplication(R.string.generic_menu_submit)
        toolbarState.postValue(
            SubmitButtonState(
                menuLabel,
                isLoading = loading.value ?: false,
                shouldEnable = shouldEnable,
                onClick = ::submitRating
            ))
    }

    private fun submitRating() {
        beginSubmit()
        // bookingId and the value may be null if load has not finished.
        SnackbarUtil.submitRating(
            rating?.bookingId,
            ratingValue.value?.value,
            SendRatingAction(viewModel = this)
        )
    }

    override fun clear() {
        viewModelScope.launch(Dispatchers.IO) {
            // A rating was picked, so the store rating prompt may be offered before dismissing
            if (ratingValue.value != null) {
                requestStoreRating()
            }
            onDismiss()
        }
    }

    abstract suspend fun fetchRating(): Result<BookingModel>

    abstract fun beginSubmit()

    abstract fun onTeardown()

    abstract fun resumeRating()

    private suspend fun requestStoreRating() {
        prepareStoreRequest()
        // A missing value counts as 0, and toInt truncates, so 3.7 becomes 3.
        val value = ratingValue.value?.value?.toInt() ?: 0
        // Any non-success result counts as false, so a failed check shows no prompt.
        val showPrompt = (submitUseCase.shouldShowRatingPrompt(value)
            as? Result.ResultSuccess)?.data ?: false
        if (showPrompt) {
            onRequestStore()
        }
    }

    abstract fun prepareStoreRequest()

    override fun refresh() {
        resumeRating()
    }

    abstract fun release()
}
