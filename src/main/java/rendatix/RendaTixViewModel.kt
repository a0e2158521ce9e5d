package rendatix

import android.app.Application
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.events.FavouriteAddViewedEvent
import app.domain.SaveFavouriteUseCase
import analytics.TrackAnalyticsEventUseCase as ConfigRepository
import app.favourite.edit.Status
import app.ui.util.StatusViewModel
import app.ui.util.getDrawableFromApplication
import app.ui.util.getFormattedString
import app.ui.util.getStringFromApplication
import app.event.Event
import validation.NameValidator
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [ViewModel] implementation providing configuration for Favourite confirmation screen flow, which
 * accommodates [DomainFavouriteType.HOME], [DomainFavouriteType.WORK], [DomainFavouriteType.CUSTOM]
 * variants.
 *
 * @param onDismiss Invoked when user leaves the confirm screen.
 * @param onSaved Invoked when favourite has been added successfully.
 */
abstract class RendaTixViewModel(
    application: Application,
    val saveFavouriteUseCase: SaveFavouriteUseCase,
    val onDismiss: () -> Unit,
    val onSaved: () -> Unit,
    val repository: ConfigRepository,
    val nameValidator: NameValidator
) : StatusViewModel(application) {
    // UI
    val title = MutableLiveData<String>()
    val icon = MutableLiveData<Drawable>()
    val addressText = MutableLiveData<String>()
    val displayName = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String>()
    /**
     * The defaults use value, not postValue, so they are set synchronously before any observer or
     * binding reads them.
     */
    val nameErrorVisible = MutableLiveData<Boolean>().apply { value = false }
    val saveEnabled = MutableLiveData<Boolean>().apply { value = false }
    val isCustom = MutableLiveData<Boolean>().apply { value = false }

    // Events
    val events = MutableLiveData<Event<SaveSucceeded>>()

    // State
    var favouriteType: DomainFavouriteType? = null
    var address: DomainAddress? = null

    /**
     * Clearing the ViewModel reports a dismissal through onDismiss.
     */
    override fun clear() = onDismiss()

    override fun refresh() {
        // Tracking runs off the main thread. The launch is not awaited.
        viewModelScope.launch(Dispatchers.IO) {
            repository.track(FavouriteAddViewedEvent)
        }
    }

    /** Provide state from selected favourite type and address. */
    fun bindFavourite(type: DomainFavouriteType, address: DomainAddress) {
        favouriteType = type
        this.address = address

        // Status is set synchronously. The UI fields below arrive later through postValue.
        setStatus(Status.IDLE)

        // Save starts enabled for HOME and WORK. For CUSTOM, the fragment's text watcher changes it
        // once the name is edited.
        saveEnabled.postValue(type != DomainFavouriteType.CUSTOM)
        nameErrorVisible.postValue(false)

        // Reads the field assigned above, so it always matches type.
        isCustom.postValue(favouriteType == DomainFavouriteType.CUSTOM)

        errorMessage.postValue(getFormattedString(R.string.favourite_detail_screen_name_error, "30"))

        title.postValue(
            when (type) {
                DomainFavouriteType.HOME -> getStringFromApplication(R.string.favourite_add_screen_title_home)
                DomainFavouriteType.WORK -> getStringFromApplication(R.string.favourite_add_screen_title_work)
                DomainFavouriteType.CUSTOM -> getStringFromApplication(R.string.favourite_add_screen_title_custom)
            }
        )
        icon.postValue(
            when (type) {
                DomainFavouriteType.HOME -> getDrawableFromApplication(R.drawable.ic_home)
                DomainFavouriteType.WORK -> getDrawableFromApplication(R.drawable.ic_business)
                DomainFavouriteType.CUSTOM -> getDrawableFromApplication(R.drawable.ic_favourites)
            }
        )
        addressText.postValue(address.description)
        displayName.postValue(
            when (type) {
                DomainFavouriteType.HOME -> getStringFromApplication(R.string.favourite_display_name_home)
                DomainFavouriteType.WORK -> getStringFromApplication(R.string.favourite_display_name_work)
                // CUSTOM starts with no name. saveFavourite sends whatever displayName holds at
                // save time.
                DomainFavouriteType.CUSTOM -> ""
            }
        )
    }

    /** Save favourite of currently selected [favouriteType] and [address]. */
    fun saveFavourite() {
        // If bindFavourite has never run, either field is null and the save silently does nothing.
        val type = favouriteType ?: return
        val address = address ?: return
        // A new handler is made per save. Its returned DisposableHandle is dropped, so the
        // completion callback stays registered.
        FavouriteSelectedHandler(this).invoke(type, address)
    }
}
