/*
 * Backs the edit-favourite screen. It holds the favourite being edited, validates and applies name
 * changes, saves through a repository and tracks analytics for each action. UI state flows out
 * through LiveData (the toolbar model with its save button, navigation and delete requests) and
 * through Compose state (the name and address fields). Callbacks passed to the constructor carry
 * dismissal, save, delete and address picking back to the caller. Several members are public
 * because DeleteFavouriteAction reads them to run deletion with the same loader and dialog
 * streams.
 */
package app.favourite.edit

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.EditFavouriteScreenViewedEvent
import analytics.events.FavouriteAddressDeleteSelectedEvent
import analytics.events.FavouriteAddressSaveSelectedEvent
import analytics.events.FavouriteHomeDeleteSelectedEvent
import analytics.events.FavouriteHomeSaveSelectedEvent
import analytics.events.FavouriteWorkDeleteSelectedEvent
import analytics.events.FavouriteWorkSaveSelectedEvent
import app.di2.DismissLoaderInput
import app.di2.FavouriteSaveFailureEvent
import app.di2.SaveFavouriteLoader
import app.result.Outcome
import app.result.Result
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.util.StatusViewModel
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import app.ui.model.SubmitButtonState
import app.event.Event
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.TrackAnalyticsEventUseCase as ConfigRepository
import app.favourites.FavouriteRepository
import validation.NameValidator

class EditFavouriteViewModel(
    application: Application,
    private val onDismiss: () -> Unit,
    private val onSaved: () -> Unit,
    val onDeleted: () -> Unit,
    private val onAddressPicked: (DomainFavouriteType?) -> Unit,
    private val saveRepository: FavouriteRepository,
    val deleteRepository: FavouriteRepository,
    private val nameValidator: NameValidator,
    val dispatcherProvider: ConfigRepository
) : StatusViewModel(application) {

    /**
     * Set from outside. While it is null, saving and deleting do nothing, and name edits only
     * touch the field state.
     */
    var favourite: DomainFavourite? = null


    val screenState = MutableLiveData<AboutToolbarModel>()
    val nameState = MutableLiveData<SubmitButtonState>()
    val nameFieldState = mutableStateOf(InputFieldModel())
    val addressFieldState = mutableStateOf(InputFieldModel())
    var navigationEvents = MutableLiveData<Event<EditFavouriteEvent>>()
    var deleteRequests = MutableLiveData<Event<DeleteRequestedEvent>>()

    override fun clear() {
        onDismiss()
    }

    /**
     * Builds the save button model; enabled defaults to true, and a click always runs saveChanges.
     */
    fun createSaveButton(enabled: Boolean = true) = SubmitButtonState(
        title = getStringFromApplication(R.string.generic_menu_save),
        isEnabled = enabled,
        onClick = ::saveChanges
    )

    /**
     * A null name leaves the favourite's name unchanged but still sets the field to null; in
     * either case any error text is cleared.
     */
    fun updateName(name: String?) {
        if (name != null) {
            favourite?.name = name
        }
        nameFieldState.value = nameFieldState.value.copy(value = name, errorText = null)
    }

    // ui events
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            dispatcherProvider.track(EditFavouriteScreenViewedEvent)
        }
    }

    // actions
    fun saveChanges() {
        favourite?.let { favourite ->
            setStatus(Status.ACTIVE)
            // The button is posted disabled before work starts and is re-enabled only on error; if
            // screenState has no value yet, null is posted.
            screenState.postValue(screenState.value?.copy(saveButton = createSaveButton(false)))
            viewModelScope.launch(Dispatchers.IO) {
                loaderEvent.postValue(Event(SaveFavouriteLoader))
                val event = when (favourite.type) {
                    DomainFavouriteType.HOME -> FavouriteHomeSaveSelectedEvent
                    DomainFavouriteType.WORK -> FavouriteWorkSaveSelectedEvent
                    else -> FavouriteAddressSaveSelectedEvent
                }
                dispatcherProvider.track(event)
                when (val outcome = saveRepository.save(favourite)) {
                    is Outcome.OutcomeError -> {
                        screenState.postValue(screenState.value?.copy(saveButton = createSaveButton()))
                        setStatus(Status.IDLE)
                        dialogEvent.postValue(Event(FavouriteSaveFailureEvent))
                    }
                    is Outcome.OutcomeIdle -> {
                        navigationEvents.postValue(Event(FavouriteUpdatedEvent))
                        onSaved()
                    }
                }
            }.invokeOnCompletion {
                // Dismisses the loader after the save ends however it ended, including when the
                // repository throws.
                loaderEvent.postValue(Event(DismissLoaderInput))
            }
        }
    }

    // user interaction events
    fun validateName(name: String) {
        // On success the name is written to the favourite and save is enabled. On error the typed
        // text stays in the field with an error message formatted with "30", the favourite keeps
        // its old name, and save is disabled.
        when (nameValidator.validate(name)) {
            is Result.ResultSuccess -> {
                updateName(name)
                screenState.postValue(screenState.value?.copy(saveButton = createSaveButton()))
            }
            is Result.ResultError -> {
                nameFieldState.value = nameFieldState.value.copy(
                    value = name,
                    errorText = getFormattedString(R.string.favourite_detail_screen_name_error, "30")
                )
                screenState.postValue(screenState.value?.copy(saveButton = createSaveButton(false)))
            }
        }
    }

    fun clearName() {
        // Writes an empty string, so the favourite's name becomes empty without running the
        // validator.
        updateName("")
    }

    /**
     * Same as clear: both hand control back through onDismiss.
     */
    override fun requestDismiss() {
        onDismiss()
    }

    /**
     * Tracking runs on IO in the background while the delete request is posted at once, so the
     * request does not wait for tracking; a null favourite is tracked as an address delete.
     */
    fun onDeleteSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            val event = when (favourite?.type) {
                DomainFavouriteType.HOME -> FavouriteHomeDeleteSelectedEvent
                DomainFavouriteType.WORK -> FavouriteWorkDeleteSelectedEvent
                else -> FavouriteAddressDeleteSelectedEvent
            }
            dispatcherProvider.track(event)
        }
        deleteRequests.postValue(Event(DeleteRequestedEvent))
    }

    /**
     * Passes the current type, or null when no favourite is set, to the caller's picker.
     */
    fun onAddressSelected() = onAddressPicked(favourite?.type)
}
