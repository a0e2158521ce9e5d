/*
 * Holds the editable first and last name for the profile screen. load builds the two field models,
 * then fetches the profile on an IO coroutine and feeds its names through setFirstName and
 * setLastName. Those setters update the field state, write into the loaded profile object and
 * recompute whether saving is allowed. The profile object is shared state: edits mutate it in
 * place, and onRequestSaveNames, run by the save button, sends that same object to the repository.
 * The result is reported through onSaved on success or as an analytics event on failure.
 */
package app.profile.editnames

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.EditNamesViewedEvent
import analytics.events.SaveNamesFailedEvent
import analytics.events.SaveNamesRequestedEvent
import app.config.ConfigRepository
import app.navigation.Navigator
import app.result.Result
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import app.validation.NameValidator
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import profile.ProfileRepository
import profile.UserProfile

/**
 * ViewModel handling the display/edit logic for the user's first/last names
 */
class EditNamesViewModel(
    application: Application,
    private val nameValidator: NameValidator,
    private val profileRepository: ProfileRepository,
    private val navigator: Navigator,
    private val actionHandler: ConfigRepository,
    private val onSaved: () -> Unit,
    private val onDismiss: () -> Unit
) : StatusViewModel(application) {

    /*  tracks the loaded profile */
    private var profile: UserProfile? = null

    /*  bindable model for the first name */
    val firstNameState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())

    /*  bindable model for the last name */
    val lastNameState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())

    /*  bindable toolbar state */
    val toolbarModel = MutableLiveData<AboutToolbarModel>().apply {
        value = AboutToolbarModel(
            title = getStringFromApplication(R.string.edit_name_title),
            leftButton = AboutButtonModel(R.drawable.ic_arrow_left) { requestDismiss() }
        )
    }

    /*  bindable save button state */
    val saveButtonModel = MutableLiveData<SubmitButtonState>().apply {
        // Built during construction while profile is still null, so canSave returns false and the
        // button starts disabled.
        value = SubmitButtonState(
            title = getStringFromApplication(R.string.generic_save) ,
            isEnabled = canSave(),
            onClick = ::onRequestSaveNames
        )
    }

    fun setFirstName(firstName: String) {
        firstNameState.value = firstNameState.value.copy(value = firstName)
        // Before the profile loads this does nothing, so the typed text exists only in the field
        // model.
        profile?.personal?.firstName = firstName
        // postValue is used because load calls these setters from an IO thread, where
        // LiveData.setValue is not allowed. The posted update is applied later on the main thread.
        saveButtonModel.postValue(saveButtonModel.value?.copy(isEnabled = canSave()))
    }

    fun setLastName(lastName: String) {
        lastNameState.value = lastNameState.value.copy(value = lastName)
        profile?.personal?.lastName = lastName
        saveButtonModel.postValue(saveButtonModel.value?.copy(isEnabled = canSave()))
    }

    /*
     * determines if the current firstname/lastname combination is valid for saving
     */
    private fun canSave(): Boolean = profile?.personal?.let {
        nameValidator.isValidName(it.firstName, it.lastName)
    } ?: false

    fun load() {
        firstNameState.value = InputFieldModel(
            title = getStringFromApplication(R.string.edit_name_first_name_input),
            value = "",
            hint = getStringFromApplication(R.string.edit_name_first_name_input),
            onValueChange = { value, _ -> setFirstName(value) },
            onClear = { setFirstName("") }
        )

        lastNameState.value = InputFieldModel(
            title = getStringFromApplication(R.string.edit_name_last_name_input),
            value = "",
            hint = getStringFromApplication(R.string.edit_name_last_name_input),
            onValueChange = { value, _ -> setLastName(value) },
            onClear = { setLastName("") }
        )

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = profileRepository.getProfile()) {
                is Result.ResultError -> {
                    // On error, profile stays null, so clearing both names leaves saving disabled.
                    setStatus(STATUS_ERROR)
                    setFirstName("")
                    setLastName("")
                }
                is Result.ResultSuccess -> {
                    setStatus(STATUS_CONTENT)
                    // profile is assigned before the setters run, so canSave validates the loaded
                    // names and the setters write the same values back into it.
                    profile = result.data
                    setFirstName(result.data.personal.firstName)
                    setLastName(result.data.personal.lastName)
                }
            }
        }
    }

    override fun clear() {
        onDismiss()
    }

    override fun refresh() {
        trackAsync(actionHandler, EditNamesViewedEvent)
    }

    private fun onRequestSaveNames() {
        saveButtonModel.postValue(saveButtonModel.value?.copy(isLoading = true))
        trackAsync(actionHandler, SaveNamesRequestedEvent)
        // Without a loaded profile nothing is saved, and only the failure event is tracked.
        profile
            ?.let {
                // A null completion cause means saveNames finished without throwing. Any exception
                // or cancellation is reported as SaveNamesFailedEvent, and onSaved is not called.
                viewModelScope.launch(Dispatchers.IO) {
                    profileRepository.saveNames(it)
                }
                    .invokeOnCompletion { cause -> if (cause == null) onSaved() else trackAsync(actionHandler, SaveNamesFailedEvent) }
            }
            ?: trackAsync(actionHandler, SaveNamesFailedEvent)
    }

    override fun requestDismiss() = onDismiss()

    private companion object {
        // StatusViewModel.setStatus codes: 0 shows the content, 2 the error.
        const val STATUS_CONTENT = 0
        const val STATUS_ERROR = 2
    }
}
