/*
 * Holds the state of an address search screen and turns autocomplete results into clickable list
 * items. Searches go through AddressAutoCompleteRepository. Their items are appended to a
 * synchronized suggestions list, and the mapped items and status are posted to LiveData from
 * background coroutines. A click finds the item by id, fetches details when a suggestion has no
 * coordinates, then sets selectedAddress and the search text before calling the subclass's
 * onSelection. Subclasses supply the title, the clearing step and what a selection does.
 */
package addresssearch

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.addresssearch.AddressAutoCompleteFavourite
import app.addresssearch.AddressAutoCompleteItem
import app.addresssearch.AddressAutoCompleteRecent
import app.addresssearch.AddressAutoCompleteRepository
import app.addresssearch.AddressAutoCompleteSuggestion
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Collections
import app.ui.address.AddressItem
import app.presentation.mapper.toListItem
import navigation.NavigationParams
import app.result.Result
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import te.AddressSource
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.AddressFieldState
import usecase.FetchAddressSuggestionsDetailsUseCase

abstract class SearchAddressViewModel(
    application: Application,
    val addressAutoCompleteHelper: AddressAutoCompleteRepository,
    val fetchAddressSuggestionsDetailsUseCase: FetchAddressSuggestionsDetailsUseCase,
    val onDismiss: () -> Unit,
    val onAddFavourite: ((NavigationParams.CreateFavouriteParams) -> Unit)?,
    val onFavouriteActionsSelected: ((DomainFavourite) -> Unit)?
) : StatusViewModel(application) {

    /**
     * Compose state shared with the text field through AddressFieldState; updateSelectedAddress
     * writes it after a selection.
     */
    val searchTextState = mutableStateOf(TextFieldValue())
    val toolbarState = MutableLiveData<AboutToolbarModel>()
    val searchState = MutableLiveData<AddressFieldState>()
    val suggestionItems = MutableLiveData<List<AddressItem>>()
    val messageState = MutableLiveData<AddressSource?>()
    /**
     * Set before onSelection is called, so a subclass reads the new choice there.
     */
    var selectedAddress: DomainAddress? = null

    /**
     * Written by fetches on Dispatchers.Default and read by click callbacks, so access is
     * synchronized. Results are appended and never replaced here, so ids from earlier searches can
     * stay until clearSuggestions runs.
     */
    val suggestions: MutableList<AddressAutoCompleteItem> = Collections.synchronizedList(mutableListOf())
    var searchJob: Job? = null
    /**
     * Holds only the detail fetch for a suggestion without coordinates, so a later selection can
     * cancel it before it overwrites the newer choice.
     */
    var coordinatesJob: Job? = null

    abstract fun getToolbarTitle(): String

    /**
     * A dismiss request closes the screen via onDismiss.
     */
    override fun requestDismiss() {
        onDismiss()
    }

    suspend fun updateSelectedAddress(address: DomainAddress?) {
        selectedAddress = address
        // A null address clears selectedAddress but keeps the current text. A new TextFieldValue
        // also puts the cursor back at the default selection.
        searchTextState.value = TextFieldValue(address?.description ?: searchTextState.value.text)
        // Runs after both fields are set, on the coroutine that made the selection.
        onSelection()
    }

    abstract suspend fun onSelection()

    suspend fun fetchAddressSuggestions(
        searchTerm: String,
        isSearchInProgress: Boolean,
        isForceRefresh: Boolean
    ) {
        // refreshSuggestions passes false, so a background refresh does not switch the status to
        // loading.
        if (isSearchInProgress) {
            setStatus(InProgress)
        }

        when (val result = addressAutoCompleteHelper.search(searchTerm, isForceRefresh)) {
            is Result.ResultSuccess -> {
                val resultList = result.data.items
                // An empty list gives EmptyResponse (3) and any other list gives Idle (0).
                setStatus(if (resultList.isEmpty()) EmptyResponse else Idle)
                suggestions.addAll(resultList)
                messageState.postValue(result.data.source)
                // postValue is used because this runs off the main thread. Only the new result is
                // mapped, not the whole suggestions list.
                suggestionItems.postValue(mapToListItems(resultList))
            }

            is Result.ResultError -> setStatus(Failure)
        }
    }

    /**
     * Returns the last match, so a duplicate id resolves to the most recently stored item.
     */
    fun findSuggestionById(id: String): AddressAutoCompleteItem? = synchronized(suggestions) {
        suggestions.findLast {
            it.id == id
        }
    }

    abstract fun clearSuggestions()

    /**
     * The back arrow dismisses the screen. The field shares searchTextState; an edit searches the new
     * text and clearing shows the default suggestions again.
     */
    open fun publishUiState() {
        toolbarState.postValue(
            AboutToolbarModel(
                title = getToolbarTitle(),
                leftButton = AboutButtonModel(R.drawable.ic_arrow_left, onClick = { onDismiss() })
            )
        )

        searchState.postValue(
            AddressFieldState(
                text = searchTextState,
                label = getStringFromApplication(R.string.addresses_screen_hint_addresses),
                onValueChange = TextChangedHandler(this),
                onClear = TextClearedHandler(this)
            )
        )
    }

    /**
     * Items for which toListItem returns null are dropped. Callbacks look items up by id when
     * clicked instead of capturing them. The menu handler exists only for favourites and only when
     * onFavouriteActionsSelected is set; every other item gets null.
     */
    fun mapToListItems(list: List<AddressAutoCompleteItem>): List<AddressItem> = list.mapNotNull { item ->
        toListItem(
            context = getApplication(),
            model = item,
            onItemClick = { id -> findSuggestionById(id)?.let { addressSelected(it) } },
            onFavouriteTypeClick = { type -> onAddFavourite?.invoke(NavigationParams.CreateFavouriteParams(type)) },
            onMenuClick = if (item is AddressAutoCompleteFavourite && onFavouriteActionsSelected != null) {
                { id -> (findSuggestionById(id) as? AddressAutoCompleteFavourite)?.let { onFavouriteActionsSelected?.invoke(it.favourite) } }
            } else {
                null
            }
        )
    }

    private fun addressSelected(item: AddressAutoCompleteItem) {
        // Any pending detail fetch is cancelled whichever item type is chosen next.
        coordinatesJob?.cancel()
        when (item) {
            is AddressAutoCompleteSuggestion -> {
                coordinatesJob?.cancel()

                if (item.address.coordinates == null) {
                    // Coordinates are missing, so the suggestion details have to be fetched first
                    coordinatesJob = viewModelScope.async(Dispatchers.Default) {
                        val result = fetchAddressSuggestionsDetailsUseCase.fetch(item.id)
                        if (result is Result.ResultSuccess) {
                            updateSelectedAddress(result.data)
                        }
                    }
                } else {
                    // This launch is not stored, so a later selection cannot cancel it.
                    viewModelScope.launch(Dispatchers.Default) {
                        updateSelectedAddress(item.address)
                    }
                }
            }

            is AddressAutoCompleteFavourite -> viewModelScope.launch(Dispatchers.Default) {
                updateSelectedAddress(item.favourite.address)
            }

            is AddressAutoCompleteRecent -> viewModelScope.launch(Dispatchers.Default) {
                updateSelectedAddress(item.recent.address)
            }

            else -> {}
        }
    }

    /**
     * Fetches with an empty search term, and by default forces a refresh.
     */
    fun refreshSuggestions(isForceRefresh: Boolean = true) {
        viewModelScope.launch(Dispatchers.Default) {
            fetchAddressSuggestions(
                searchTerm = "",
                isSearchInProgress = false,
                isForceRefresh = isForceRefresh
            )
        }
    }

    override fun refresh() {
        // The subclass's clearing runs synchronously before the fetch is launched, so the reset
        // comes before the new results.
        clearSuggestions()
        refreshSuggestions()
    }

    companion object {
        /** Status codes, read by the screen as content, loading, error and empty. */
        const val Idle = 0
        const val InProgress = 1
        const val Failure = 2
        const val EmptyResponse = 3
    }
}
