/*
 * Backs a favourites settings screen by loading saved favourites, splitting them into home, work
 * and custom entries, and publishing a LiveData list of rows. refresh sends a view event, sets
 * status 2 and starts a background load; when that job completes, populateItems builds the rows
 * and posts them. Clicks go back to the caller through constructor callbacks: onItemClicked finds
 * the favourite behind a row and asks to edit it, while each row's own onClick asks to create a
 * favourite of a given type. refreshJob decides whether refresh starts a new load.
 */
package app.usersettings

import analytics.events.FavouriteAddressSelectedEvent
import analytics.events.FavouriteHomeSelectedEvent
import analytics.events.FavouriteWorkSelectedEvent
import analytics.events.FavouritesSettingsViewedEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.favourites.FavouriteRepository
import app.result.Result
import app.ui.util.StatusViewModel
import app.ui.util.getDrawableFromApplication
import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.config.ConfigRepository
import java.util.ArrayList
import java.util.UUID
import navigation.NavigationParams.CreateFavouriteParams
import navigation.NavigationParams.EditFavouriteParams
import settings.SettingsActionItem
import settings.SettingsItem
import settings.SettingsListItem

class UserSettingsViewModel(
    application: Application,
    private val settingsRepository: FavouriteRepository,
    private val onTypeSelected: (CreateFavouriteParams) -> Unit,
    private val onFavouriteSelected: (EditFavouriteParams) -> Unit,
    private val onDismissCallback: () -> Unit,
    private val eventSender: ConfigRepository,
) : StatusViewModel(application) {

    /**
     * Custom-type favourites from the last successful load; written on an IO thread and read when
     * rows are built.
     */
    private var favourites: List<DomainFavourite> = ArrayList()
    /**
     * Null when the last load had no HOME favourite, which makes populateItems show a disabled
     * placeholder row.
     */
    private var homeFavourite: DomainFavourite? = null
    private var workFavourite: DomainFavourite? = null

    /**
     * Stays set after a load finishes, so refresh starts a new load only after onItemClicked
     * clears it.
     */
    private var refreshJob: Job? = null

    val items = MutableLiveData<List<SettingsListItem>>()

    /**
     * Finds the row's id among home, work and custom favourites; placeholder rows carry fresh
     * UUIDs, so they match nothing and no callback fires. position must be inside the current
     * list, since get throws otherwise.
     */
    fun onItemClicked(position: Int) {
        refreshJob = null
        items.value?.get(position)?.id?.let { id ->

            val item = listOfNotNull(homeFavourite, workFavourite, *favourites.toTypedArray())
                .firstOrNull { it.id == id }

            item?.let { favourite ->
                onFavouriteSelected(EditFavouriteParams(favouriteToEdit = favourite))
            }
        }
    }

    override fun clear() {
        onDismissCallback()
    }

    private fun createItem(
        id: String?,
        title: String,
        description: String?,
        iconResource: Int,
        action: (Int) -> Unit,
        enabled: Boolean = true
    ): SettingsItem = SettingsItem(
        id = id,
        title = title,
        description = description,
        icon = getDrawableFromApplication(iconResource),
        enabled = enabled,
        onClick = action
    )

    /**
     * Row order is fixed: home, work, each custom favourite, then the add-custom action. postValue
     * is needed because this runs from the load job's completion handler, off the main thread.
     */
    private fun populateItems() {
        items.postValue(
            mutableListOf<SettingsListItem>().apply {
                // Add home favourite
                add(
                    homeFavourite?.let {
                        createItem(
                            id = it.id,
                            title = getStringFromApplication(R.string.settings_display_name_home),
                            description = it.address.description,
                            iconResource = R.drawable.ic_home,
                            action = { onTypeSelected(CreateFavouriteParams(favouriteType = DomainFavouriteType.HOME)) },
                        )
                    } ?: createItem(
                        id = UUID.randomUUID().toString(),
                        title = getStringFromApplication(R.string.settings_display_name_home),
                        description = getStringFromApplication(R.string.settings_favourite_add_home),
                        iconResource = R.drawable.ic_home,
                        action = { onTypeSelected(CreateFavouriteParams(favouriteType = DomainFavouriteType.HOME)) },
                        enabled = false
                    )
                )
                // Add work favourite
                add(
                    workFavourite?.let {
                        // A saved work favourite keeps its id for editing; otherwise a disabled
                        // placeholder gets a new UUID on each rebuild, so its id never matches a
                        // favourite.
                        createItem(
                            id = it.id,
                            title = getStringFromApplication(R.string.settings_display_name_work),
                            description = it.address.description,
                            iconResource = R.drawable.ic_business,
                            action = { onTypeSelected(CreateFavouriteParams(favouriteType = DomainFavouriteType.WORK)) },
                        )
                    } ?: createItem(
                        id = UUID.randomUUID().toString(),
                        title = getStringFromApplication(R.string.settings_display_name_work),
                        description = getStringFromApplication(R.string.settings_favourite_add_work),
                        iconResource = R.drawable.ic_business,
                        action = { onTypeSelected(CreateFavouriteParams(favouriteType = DomainFavouriteType.WORK)) },
                        enabled = false
                    )
                )
                // Add all other favourites
                addAll(
                    favourites.map {
                        // Custom rows always use the empty-favourites icon and stay enabled; their
                        // onClick requests a new CUSTOM favourite.
                        SettingsItem(
                            id = it.id,
                            title = it.name,
                            description = it.address.description,
                            icon = getDrawableFromApplication(R.drawable.ic_favourites_empty),
                            enabled = true,
                            onClick = { onTypeSelected(CreateFavouriteParams(favouriteType = DomainFavouriteType.CUSTOM)) }
                        )
                    }.toList()
                )
                // Add "add custom" favourite
                add(
                    SettingsActionItem(
                        title = getStringFromApplication(R.string.settings_favourite_add_custom),
                        onClick = { onTypeSelected(CreateFavouriteParams(favouriteType = DomainFavouriteType.CUSTOM)) }
                    )
                )
            }
        )
    }

    /**
     * Sends exactly one analytics event per call, chosen by type, on the IO dispatcher.
     */
    fun trackFavouriteSelected(type: DomainFavouriteType) {
        viewModelScope.launch(Dispatchers.IO) {
            when (type) {
                DomainFavouriteType.HOME -> eventSender.sendEvent(FavouriteHomeSelectedEvent)
                DomainFavouriteType.WORK -> eventSender.sendEvent(FavouriteWorkSelectedEvent)
                DomainFavouriteType.CUSTOM -> eventSender.sendEvent(FavouriteAddressSelectedEvent)
            }
        }
    }

    /**
     * The view event is sent on every call, even when no load starts.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            eventSender.sendEvent(FavouritesSettingsViewedEvent)
        }
        // A second refresh after a load does nothing until onItemClicked resets refreshJob to
        // null.
        if (refreshJob == null) {
            if (refreshJob?.isActive == true) {
                populateItems()
            } else {
                setStatus(2)
                // Only a ResultSuccess with non-null data replaces the fields, all from one list:
                // [HOME a, CUSTOM b, HOME c] gives homeFavourite a, workFavourite null, favourites
                // [b], and c is not shown.
                refreshJob = viewModelScope.launch(Dispatchers.IO) {
                    // A failed load keeps the favourites shown before.
                    (settingsRepository.getFavourites() as? Result.ResultSuccess)?.data?.let { all ->
                        homeFavourite = all.firstOrNull { it.type == DomainFavouriteType.HOME }
                        workFavourite = all.firstOrNull { it.type == DomainFavouriteType.WORK }
                        favourites = all.filter { it.type == DomainFavouriteType.CUSTOM }
                    }
                }
                // The handler runs after success, failure or cancellation, so rows are rebuilt
                // from whatever the fields hold, which is placeholders only if no load has
                // succeeded yet.
                refreshJob?.invokeOnCompletion { populateItems() }
            }
        }
    }
}
