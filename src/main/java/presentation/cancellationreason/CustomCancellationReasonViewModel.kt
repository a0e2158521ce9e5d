/*
 * Holds the typed cancellation reason and decides when it may be submitted. Each edit stores the
 * text, replaces the field model the screen reads, and re-validates the text. The validation
 * result goes into a LiveData that is mapped into the submit button state. Submitting sends the
 * reason to the subclass's trackEvent and then runs onSubmit, both on an IO coroutine.
 */
package presentation.cancellationreason

import analytics.ReasonEvent
import analytics.ReasonType
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import validation.PairingCodeValidator

abstract class CustomCancellationReasonViewModel(
    application: Application,
    val reasonRepository: PairingCodeValidator,
    val onSubmit: suspend () -> Unit
) : StatusViewModel(application) {

    var reasonText = ""

    var reasonState: MutableState<InputFieldModel> = mutableStateOf(
        InputFieldModel(
            value = "",
            hint = getStringFromApplication(R.string.cancellation_option_other_hint),
            maxCount = 300,
            onValueChange = { text, _ ->
                reasonText = text
                reasonState.value = reasonState.value.copy(value = reasonText)
                submitEnabled.postValue(reasonRepository.validate(text))
            }
        )
    )

    /**
     * The flag starts false, so the button stays disabled until an edit passes validation.
     */
    val submitEnabled = MutableLiveData<Boolean>().apply { value = false }

    val uiState: LiveData<SubmitButtonState> = submitEnabled.map(
        SubmitButtonStateMapper(
            this
        )
    )

    // Tracks the entered reason, then runs the submit action.
    fun onCancellationReasonSubmitted() {
        // Tracking and submission run off the main thread. onSubmit starts only after trackEvent
        // returns, and the job is cancelled if the view model is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            trackEvent(
                ReasonEvent(
                    ReasonType.OTHER,
                    reasonText
                )
            )
            onSubmit()
        }
    }

    /**
     * Subclasses decide where the event goes. It is always called on the IO dispatcher.
     */
    abstract suspend fun trackEvent(event: ReasonEvent)
}
