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
import app.profile.UserProfile
import app.profile.repository.ProfileRepository
import app.result.Result
import app.ui.model.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import app.util.safeLet
import app.validation.NameValidator
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
            navigationButton = AboutButtonModel(R.drawable.ic_arrow_left) { requestDismiss() }
        )
    }

    /*  bindable save button state */
    val saveButtonModel = MutableLiveData<SubmitButtonState>().apply {
        // Properties initialise in order, so profile is still null here and canSave() yields
        // false: the button starts disabled.
        value = SubmitButtonState(
            text = getStringFromApplication(R.string.generic_save) ,
            enabled = canSave(),
            onClick = ::onRequestSaveNames
        )
    }

    fun setFirstName(firstName: String) {
        firstNameState.value = firstNameState.value.copy(value = firstName)
        // Edits are written into the loaded profile object, which is what gets saved. Before a
        // successful load, profile is null and only the field model changes.
        profile?.firstName = firstName
        // postValue is used because load calls these setters from an IO coroutine.
        saveButtonModel.postValue(saveButtonModel.value?.copy(enabled = canSave()))
    }

    fun setLastName(lastName: String) {
        lastNameState.value = lastNameState.value.copy(value = lastName)
        profile?.lastName = lastName
        saveButtonModel.postValue(saveButtonModel.value?.copy(enabled = canSave()))
    }

    /*
     * determines if the current firstname/lastname combination is valid for saving
     */
    private fun canSave(): Boolean = safeLet(profile?.firstName, profile?.lastName) { firstName, lastName ->
        nameValidator.isValidName(firstName, lastName)
    } ?: false

    fun load() {
        // Both fields are reset to empty with their change and clear actions before the fetch, so
        // input works even if loading fails.
        firstNameState.value = InputFieldModel(
            title = getStringFromApplication(R.string.edit_name_first_name_input),
            value = "",
            hint = getStringFromApplication(R.string.edit_name_first_name_input),
            onValueChange = FirstNameChangedAction(this),
            onClear = FirstNameClearAction(this)
        )

        lastNameState.value = InputFieldModel(
            title = getStringFromApplication(R.string.edit_name_last_name_input),
            value = "",
            hint = getStringFromApplication(R.string.edit_name_last_name_input),
            onValueChange = LastNameChangedAction(this),
            onClear = LastNameClearAction(this)
        )

        viewModelScope.launch(Dispatchers.IO) {
            when (val result = profileRepository.getProfile()) {
                is Result.Error -> {
                    // profile is not assigned on error, so clearing the fields keeps saving
                    // disabled unless an earlier load set it.
                    setStatus(ERROR)
                    setFirstName("")
                    setLastName("")
                }
                is Result.Success -> {
                    setStatus(CONTENT)
                    // Assigned before the setters run, so canSave() sees the loaded names; the
                    // setters write the same values back into it.
                    profile = result.data
                    setFirstName(result.data.firstName)
                    setLastName(result.data.lastName)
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
        saveButtonModel.postValue(saveButtonModel.value?.copy(loading = true))
        trackAsync(actionHandler, SaveNamesRequestedEvent)
        profile
            ?.let {
                viewModelScope.launch(Dispatchers.IO) {
                    profileRepository.saveNames(it)
                }
                    .invokeOnCompletion(onCancelling = false, invokeImmediately = true, handler = SaveNamesCompletionHandler(this))
            }
            ?: trackAsync(actionHandler, SaveNamesFailedEvent)
    }

    fun requestDismiss() = onDismiss()
}
