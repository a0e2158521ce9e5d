/*
 * Runs the onboarding names screen. initScreen sets up the toolbar, both input fields and the
 * continue button, and must run first because it attaches the fields' change handlers. Each edit
 * writes into the shared formState and re-posts the button, which is enabled only when
 * nameValidator accepts both names. Continue calls registerUseCase.register on the IO dispatcher,
 * then either navigates on or shows an error dialog and loads OnboardingNamesConfigKey.
 */
package app.onboarding.names

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di2.GenericDialogErrorEvent
import app.result.Outcome
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.validation.NameValidator
import app.event.Event
import com.heytaxi.passengerapp.R
import app.ui.about.AboutButtonModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nameform.NameFormState
import registration.RegisterUseCase
import configkey.NamesRefreshConfigKey
import configkey.OnboardingNamesConfigKey
import app.config.ConfigRepository

/**
 * eventChannel is the analytics sink; load tracks the screen's events.
 */
class OnboardingNameViewModel(
        application: Application,
        private val nameValidator: NameValidator,
        private val registerUseCase: RegisterUseCase,
        private val eventChannel: ConfigRepository,
        private val navigateNext: suspend () -> Unit,
        private val onDismiss: () -> Unit
) : StatusViewModel(application) {
    /**
     * Shared mutable form: the change handlers write to it, updateContinueButton validates it, and
     * register submits this same object.
     */
    private var formState = NameFormState()
    val toolbarState = MutableLiveData<AboutToolbarModel>()

    /**
     * Both fields start as a default InputFieldModel() until initScreen replaces them with a hint
     * and a change handler.
     */
    val firstNameState = mutableStateOf(InputFieldModel())
    val lastNameState = mutableStateOf(InputFieldModel())
    val continueButtonState = MediatorLiveData<SubmitButtonState>()

    init {
        // Re-posts the button whenever enabled (set by setStatus(2) while submitting) changes.
        // MediatorLiveData only observes its sources while it has active observers.
        continueButtonState.addSource(enabled) { updateContinueButton() }
    }

    override fun refresh() {
        // Launches the NamesRefreshConfigKey load on IO without waiting, so refresh returns before
        // load finishes.
        viewModelScope.launch(Dispatchers.IO) { eventChannel.load(NamesRefreshConfigKey) }
    }

    /**
     * Clearing leaves the screen through the same onDismiss that the toolbar's back button uses.
     */
    override fun clear() {
        onDismiss()
    }

    override fun requestDismiss() = onDismiss()

    fun initScreen() {
        toolbarState.postValue(
                AboutToolbarModel(
                        leftButton = AboutButtonModel(
                                icon = R.drawable.ic_arrow_left,
                                onClick = ::requestDismiss
                        )
                )
        )

        firstNameState.value = InputFieldModel(
                hint = getStringFromApplication(R.string.registrationNames_screen_label_firstName),
                onValueChange = ::onFirstNameChange
        )

        lastNameState.value = InputFieldModel(
                hint = getStringFromApplication(R.string.registrationNames_screen_label_lastName),
                onValueChange = ::onLastNameChange
        )

        updateContinueButton()
        setStatus(0)
    }

    fun updateContinueButton() {
        // isLoading mirrors enabled and is false while enabled has no value yet. postValue keeps
        // only the last of several quick posts made before the main thread handles them.
        continueButtonState.postValue(
                SubmitButtonState(
                        title = getStringFromApplication(R.string.continue_button_input),
                        isLoading = enabled.value ?: false,
                        isEnabled = nameValidator.isValidName(formState.firstName, formState.lastName),
                        onClick = ::onRequestNamesSubmit
                )
        )
    }

    private fun onRequestNamesSubmit() {
        viewModelScope.launch(Dispatchers.IO) {
            setStatus(2)
            // navigateNext is called on the IO dispatcher here, and only the error branch sets the
            // status back to 0.
            when (registerUseCase.register(formState)) {
                is Outcome.OutcomeIdle -> navigateNext()
                is Outcome.OutcomeError -> {
                    dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                    setStatus(0)

                    eventChannel.load(OnboardingNamesConfigKey)
                }
            }
        }
    }

    // The second callback argument of the input field is not used
    private fun onFirstNameChange(first: String, extra: Any?) {
        // formState is updated before updateContinueButton so the validator sees the new name;
        // copy keeps the hint and handler set in initScreen.
        formState.firstName = first
        firstNameState.value = firstNameState.value.copy(value = first)
        updateContinueButton()
    }

    private fun onLastNameChange(last: String, extra: Any?) {
        formState.lastName = last
        lastNameState.value = lastNameState.value.copy(value = last)
        updateContinueButton()
    }
}
