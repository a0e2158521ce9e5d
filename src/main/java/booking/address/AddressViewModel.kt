/*
 * Drives an address-entry screen for pickup, optional via stops and destination, holding the typed
 * text and the chosen addresses and publishing them to the UI through Compose state and LiveData.
 * Typing runs a 350 ms debounced search on Dispatchers.Default, and the results are appended to a
 * shared list that later selections look up by id. Picking a result fills the active field, and
 * selectField then moves focus to the next empty field. Once pickup and destination have
 * coordinates and every via has an address, the selection is saved and confirmed automatically, or
 * through the toolbar confirm button when that button was already showing. setupFields must run
 * first: it builds the field callbacks and loads the stored booking.
 */
package booking.address

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.core.presentation.AddressFieldType
import app.addressfield.Destination
import app.addressfield.Pickup
import app.addressfield.Via
import app.addresssearch.AddressAutoCompleteFavourite
import app.addresssearch.AddressAutoCompleteItem
import app.addresssearch.AddressAutoCompleteRecent
import app.addresssearch.AddressAutoCompleteRepository
import app.addresssearch.AddressAutoCompleteSuggestion
import app.addressstate.AddressStateSaver
import app.analytics.AddressRefreshEvent
import app.analytics.ViaFieldFocusedEvent
import app.booking.BookingModel
import app.config.ConfigRepository
import app.favourites.FavouriteRepository
import app.location.Location
import app.navigation.CreateFavouriteParams
import app.presentation.mapper.LocationItemMapper
import app.result.ResultError
import app.result.ResultSuccess
import app.source.PaymentStatusSource
import app.status.PaymentStatusFailure
import app.status.PaymentStatusResult
import app.ui.address.AddressItem
import app.ui.button.AboutButtonModel
import app.ui.button.TextButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.AddressInputFieldModel
import app.ui.model.InputFieldModel
import app.ui.util.StatusViewModel
import app.ui.util.getString
import app.ui.util.trackEvent
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The UI reads its state from pickupField, destinationField, suggestions, toolbarState,
 * suggestionItems and isGooglePlaces, and the callbacks built into those models call back into
 * this class.
 */
class AddressViewModel(
    application: Application,
    private val addressRepository: AddressAutoCompleteRepository,
    private val favouriteRepository: FavouriteRepository,
    private val bookingRepository: PaymentStatusSource,
    private val addressStateSaver: AddressStateSaver,
    private val tracker: ConfigRepository,
    private val onConfirm: suspend () -> Unit,
    private val onDismiss: suspend () -> Unit,
    private val onFavouriteAdded: ((CreateFavouriteParams) -> Unit)?,
    private val onFavouriteActions: ((DomainFavourite) -> Unit)?,
) : StatusViewModel(application) {
    /**
     * The field that searches and selections apply to: Pickup, Destination or a Via carrying its
     * id, or null when no field is active.
     */
    private var fieldType: AddressFieldType? = null
    /**
     * Invoked from onConfirmSelected when a confirm press finds the selection complete.
     */
    var onComplete: (() -> Unit)? = null
    /**
     * Holds the one pending search, so that each new query or field change cancels the previous
     * one before it publishes.
     */
    private var suggestionJob: Job? = null
    private var locationJob: Job? = null
    /**
     * Kept apart from pickupField so that rebuilding the field model in setupFields or
     * refreshSuggestionFields restores the typed text.
     */
    private var pickupText = ""
    var pickupField: MutableState<AddressInputFieldModel> = mutableStateOf(
        AddressInputFieldModel(
            inputFieldModel = InputFieldModel(),
        ),
    )
    private var destinationText = ""
    var destinationField: MutableState<AddressInputFieldModel> = mutableStateOf(
        AddressInputFieldModel(
            inputFieldModel = InputFieldModel(),
        ),
    )
    /**
     * Despite its name, this holds only the via field models, in the same order as viaAddresses.
     */
    var suggestions: MutableState<List<AddressInputFieldModel>> = mutableStateOf(ArrayList())
    /**
     * Each via field is paired with its chosen address, which stays null until a result is picked;
     * the list order is the display order and also the order of selectedAddress.via.
     */
    private val viaAddresses = mutableListOf<Pair<AddressInputFieldModel, DomainAddress?>>()
    val toolbarState = MutableLiveData<AboutToolbarModel?>()
    /**
     * A copy of the loaded booking, saved back by requestDismiss so that dismissing restores the
     * stored state.
     */
    private var initialAddress = BookingModel()
    /**
     * The booking that selections change in place; canComplete reads it, and addressStateSaver
     * stores it.
     */
    private var selectedAddress = BookingModel()
    /**
     * A copy-on-write list, so lookups from click callbacks iterate a stable snapshot while a
     * search on Dispatchers.Default appends to it.
     */
    private val suggestionResults: MutableList<AddressAutoCompleteItem> = CopyOnWriteArrayList()
    val suggestionItems = MutableLiveData<List<AddressItem>>()
    /**
     * True when the latest search response reports Location.GOOGLE.
     */
    var isGooglePlaces = MutableLiveData<Boolean>()

    /**
     * Checks if all required fields have locations to complete
     */
    private fun canComplete() =
        (selectedAddress.via?.size ?: 0) == viaAddresses.size &&
            selectedAddress.pickup?.coordinates != null &&
            selectedAddress.destination?.coordinates != null

    /**
     * selectField runs first so that the isFocused flags built below already reflect the chosen
     * field. With a null argument and no active field, it focuses the first empty field.
     */
    fun setupFields(
        fieldType: AddressFieldType?,
    ) {
        selectField(fieldType)
        updateToolbar()
        pickupField.value = AddressInputFieldModel(
            inputFieldModel = InputFieldModel(
                value = pickupText,
                hint = getString(R.string.addresses_screen_hint_pickup),
                tag = Pickup,
                isFocused = this.fieldType == Pickup,
                onQueryChanged = { text, _ ->
                    setPickupText(text)
                    fetchSuggestions(text)
                },
                onFocus = { _, tag ->
                    setFieldType(tag as? AddressFieldType)
                    refreshSuggestionFields()
                },
                onClear = {
                    this.fieldType = Pickup
                    clearActiveField()
                },
            ),
            buttonModel = AboutButtonModel(
                image = R.drawable.ic_add,
                onClick = { addVia() },
            ),
        )
        destinationField.value = AddressInputFieldModel(
            inputFieldModel = InputFieldModel(
                value = destinationText,
                hint = getString(R.string.addresses_screen_hint_destination),
                tag = Destination,
                isFocused = this.fieldType == Destination,
                onQueryChanged = { text, _ ->
                    setDestinationText(text)
                    fetchSuggestions(text)
                },
                onFocus = { _, tag ->
                    setFieldType(tag as? AddressFieldType)
                    refreshSuggestionFields()
                },
                onClear = {
                    this.fieldType = Destination
                    clearActiveField()
                },
            ),
        )
        // Runs last, because the loaded booking overwrites the empty texts and adds the via fields
        // asynchronously.
        onReadyToLoadBooking()
    }

    /**
     * Returns whether the selection is complete; onConfirmSelected uses the result, and item
     * selection ignores it.
     */
    @Suppress("IgnoredReturnValue")
    fun completeSelection(): Boolean {
        // Whether the confirm button showed before this selection (the text updates below post it anew).
        val confirmShown = toolbarState.value?.confirmButton != null
        // Shows the chosen descriptions in place of any partly typed text; a field with no chosen
        // address is emptied.
        setPickupText(selectedAddress.pickup?.description ?: "")
        setDestinationText(selectedAddress.destination?.description ?: "")
        refreshViaList()
        val canComplete = canComplete()
        if (canComplete) {
            viewModelScope.launch(Dispatchers.Default) {
                addressStateSaver.save(selectedAddress)
                // When the confirm button was not shown yet, a complete selection confirms itself.
                // Otherwise the user's press on that button drives confirmation through
                // onConfirmSelected.
                if (!confirmShown) {
                    finishSelection()
                }
            }
        }
        return canComplete
    }

    /**
     * Runs from the confirm button on Dispatchers.Default.
     */
    private suspend fun onConfirmSelected() {
        // With no argument, the active field is released and the next empty field gets selected,
        // unless no field was active.
        setFieldType()
        if (completeSelection()) {
            onComplete?.invoke()
        } else {
            // An incomplete selection is still stored, so the partial choice survives.
            addressStateSaver.save(selectedAddress)
        }
    }

    /**
     * The accumulated results are emptied before onConfirm runs, so the next screen session starts
     * without stale suggestions.
     */
    private fun finishSelection() {
        suggestionResults.clear()
        suggestionItems.postValue(toListItems(suggestionResults))
        refreshFields()
        hideConfirmButton()
        viewModelScope.launch(Dispatchers.Default) {
            onConfirm()
        }
    }

    /**
     * An empty query without the loading status. The repository receives reset unchanged, and
     * callers pass true only for resetSelection and refresh.
     */
    fun refreshSuggestions(reset: Boolean) {
        suggestionJob?.cancel(null)
        suggestionJob = viewModelScope.launch(Dispatchers.Default) {
            fetchAddressSuggestions("", false, reset)
        }
    }

    /**
     * Searches addresses for the query, updates the loading status and publishes the results
     */
    private suspend fun fetchAddressSuggestions(query: String, showLoading: Boolean, reset: Boolean) {
        if (showLoading) {
            setStatus(2) // loading
        }
        // setStatus runs before the lists are posted, so a status of 3 can appear while the
        // previous items are still shown.
        when (val response = addressRepository.search(query, reset)) {
            is ResultSuccess -> {
                // 3: no results, 0: results shown
                setStatus(if (response.data.items.isNullOrEmpty()) 3 else 0)
                // Results accumulate across searches until finishSelection or clearActiveField
                // empties them. Lookups by id search all of them and return the latest match.
                suggestionResults.addAll(response.data.items)
                isGooglePlaces.postValue(response.data.location == Location.GOOGLE)
                // Only this response's items are published, even though suggestionResults keeps
                // every earlier response as well.
                suggestionItems.postValue(toListItems(response.data.items))
            }

            is ResultError -> {
                setStatus(1) // error
            }
        }
    }

    /**
     * Called on every keystroke. Each call cancels the pending search, so only a query left
     * unchanged for 350 ms reaches the repository.
     */
    fun fetchSuggestions(query: String) {
        suggestionJob?.cancel(null)
        // Once every field has an address, typing does not search.
        if (canComplete()) {
            return
        }
        // A query equal to the active field's chosen description is skipped. For a via, this
        // compares against an empty string, so clearing a via's text starts no search. With no
        // active field, a non-null query never equals null and always searches.
        val current = when (fieldType) {
            null -> null
            Pickup -> selectedAddress.pickup?.description
            Destination -> selectedAddress.destination?.description
            else -> ""
        }
        if (query == current) {
            return
        }
        suggestionJob = viewModelScope.launch(Dispatchers.Default) {
            delay(350)
            fetchAddressSuggestions(query, true, false)
        }
    }

    /**
     * The new via has no address, so canComplete turns false until one is picked.
     */
    private fun addVia() {
        // A random UUID gives each via a distinct tag, which every lookup by tag depends on.
        viaAddresses.add(Pair(createViaField(UUID.randomUUID().toString(), ""), null))
        refreshSuggestionFields()
        updateToolbar()
    }

    private fun findSuggestionById(id: String) = suggestionResults.findLast { it.id == id }

    private fun createViaField(id: String, description: String?): AddressInputFieldModel {
        // Makes the new via the active field. When applyAddressState creates several vias, the
        // last one created stays active.
        fieldType = Via(id)
        return AddressInputFieldModel(
            inputFieldModel = InputFieldModel(
                value = description,
                hint = getString(R.string.via_address_input),
                tag = Via(id),
                isFocused = true,
                onQueryChanged = ::onViaTextChanged,
                onFocus = { _, tag ->
                    setFieldType(tag as? AddressFieldType)
                    trackEvent(tracker, ViaFieldFocusedEvent)
                    viaAddresses.map { it.first }.toMutableList().also { addresses ->
                        addresses.indices.forEach {
                            // Typed but unchosen text is replaced by the chosen address
                            // description, or by null when none is chosen yet.
                            addresses[it] = viaAddresses[it].let { (addressInput, address) ->
                                addressInput.copy(
                                    inputFieldModel = addressInput.inputFieldModel.copy(
                                        value = address?.description,
                                        isFocused = fieldType == addressInput.inputFieldModel.tag,
                                    ),
                                )
                            }
                        }
                        // Writes the rebuilt models back, so later copies start from the updated
                        // focus flags.
                        addresses.indices.forEach {
                            viaAddresses[it] = Pair(addresses[it], viaAddresses[it].second)
                        }
                        suggestions.value = addresses
                    }
                },
                onClear = {
                    fieldType = Via(id)
                    clearActiveField()
                },
            ),
            buttonModel = AboutButtonModel(
                image = R.drawable.ic_clear,
                onClick = {
                    onViaClear(Via(id))
                },
            ),
        )
    }

    /**
     * Only the text of the via changes here; its chosen address stays until a result is picked or
     * the field is cleared. An unknown tag is ignored.
     */
    private fun onViaTextChanged(text: String, tag: Any?) {
        val position = viaAddresses.indexOfFirst { it.first.inputFieldModel.tag == tag }
            .takeUnless { it < 0 } ?: return
        viaAddresses[position] = Pair(
            first = viaAddresses[position].first.let { addressInput ->
                addressInput.copy(
                    inputFieldModel = addressInput.inputFieldModel.copy(
                        value = text,
                    ),
                )
            },
            second = viaAddresses[position].second,
        )
        // Publishes the via list at once, so the typed character shows before the debounced
        // search.
        suggestions.value = viaAddresses.map { it.first }
        fetchSuggestions(text)
    }

    /**
     * Removing the via also drops its address from selectedAddress.via, and refreshViaList then
     * re-evaluates the toolbar for the smaller via count.
     */
    private fun onViaClear(tag: Via) {
        val position = viaAddresses.indexOfFirst { it.first.inputFieldModel.tag == tag }
            .takeUnless { it < 0 } ?: return
        viaAddresses.removeAt(position)
        selectedAddress.via = viaAddresses.mapNotNull { it.second }
        refreshViaList()
    }

    /**
     * Items that LocationItemMapper returns as null are dropped. The options action is offered
     * only for favourites, and only when onFavouriteActions was supplied.
     */
    private fun toListItems(list: List<AddressAutoCompleteItem>): List<AddressItem> = list.mapNotNull { item ->
        LocationItemMapper.toListItem(
            context = getApplication<Application>(),
            item = item,
            onClick = ::onItemSelected,
            onAddToFavourite = ::onAddFavourite,
            onOptions = if ((item is AddressAutoCompleteFavourite) && onFavouriteActions != null) {
                ::onActionsSelected
            } else {
                null
            },
        )
    }

    /**
     * The id is resolved against every accumulated result, and the latest match wins. An id not
     * found does nothing.
     */
    private fun onItemSelected(id: String) {
        val item = findSuggestionById(id) ?: return
        when (item) {
            is AddressAutoCompleteSuggestion -> {
                locationJob?.cancel()
                // A suggestion without coordinates is not assigned to any field.
                if (item.address.coordinates != null) {
                    suggestionResults.firstOrNull { it.id == item.id }?.let {
                        when (fieldType) {
                            // Anything other than Pickup or Destination goes to setViaAddress,
                            // which does nothing unless the active field is a via.
                            Pickup -> selectedAddress.pickup = item.address
                            Destination -> selectedAddress.destination = item.address
                            else -> setViaAddress(item.address)
                        }
                        // Runs after the assignment above: focus moves to the next empty field,
                        // and then completeSelection decides whether to confirm.
                        viewModelScope.launch(Dispatchers.Default) {
                            setFieldType()
                            completeSelection()
                        }
                    }
                } else {
                    locationJob = viewModelScope.launch(Dispatchers.Default) {
                    }
                }
            }

            is AddressAutoCompleteFavourite -> {
                viewModelScope.launch(Dispatchers.Default) {
                }
                val address = item.favourite.address
                // With no active field, the favourite is not stored. Pickup becomes active
                // instead, and setFieldType below then moves focus from there.
                when (fieldType) {
                    Pickup -> selectedAddress.pickup = address
                    Destination -> selectedAddress.destination = address
                    is Via -> setViaAddress(address)
                    else -> fieldType = Pickup
                }
                // Because fieldType is non-null here, this always releases the active field. For
                // example, with Pickup active, selectField scans from the first via onward for the
                // next empty field.
                setFieldType()
                completeSelection()
            }

            is AddressAutoCompleteRecent -> {
                viewModelScope.launch(Dispatchers.Default) {
                }
                val address = item.recent.address
                when (fieldType) {
                    Pickup -> selectedAddress.pickup = address
                    Destination -> selectedAddress.destination = address
                    is Via -> setViaAddress(address)
                    else -> fieldType = Pickup
                }
                setFieldType()
                completeSelection()
            }

            else -> {}
        }
    }

    /**
     * Forwards only the favourite type; building the favourite is left to the supplied callback.
     */
    private fun onAddFavourite(type: DomainFavouriteType) {
        onFavouriteAdded?.invoke(CreateFavouriteParams(type))
    }

    private fun onActionsSelected(id: String) {
        val item = findSuggestionById(id)
        if (item is AddressAutoCompleteFavourite) onFavouriteActions?.invoke(item.favourite)
    }

    /**
     * The default null means "advance to the next empty field". When the field does not change,
     * nothing happens, so repeated focus events start no new search.
     */
    private fun setFieldType(fieldType: AddressFieldType? = null) {
        if (this.fieldType != fieldType) {
            refreshSuggestions(false)
            selectField(fieldType)
        }
    }

    /**
     * Clears focus and the via fields, then starts a fresh empty-query search with reset;
     * selectedAddress stays unchanged.
     */
    fun resetSelection() {
        fieldType = null
        refreshFields()
        viaAddresses.clear()
        suggestions.value = mutableListOf()
        refreshSuggestions(true)
    }

    /**
     * The accumulated results are emptied first, so a later click cannot resolve an id from before
     * the clear.
     */
    private fun clearActiveField() {
        suggestionResults.clear()
        suggestionItems.postValue(toListItems(suggestionResults))
        // A cleared pickup or destination also loses its address, so canComplete turns false
        // again.
        when (fieldType) {
            Pickup -> {
                selectedAddress.pickup = null
                setPickupText("")
            }

            Destination -> {
                selectedAddress.destination = null
                setDestinationText("")
            }

            is Via -> indexOfActiveVia()?.let { index ->
                viaAddresses[index] = Pair(
                    viaAddresses[index].first.let { addressInput ->
                        addressInput.copy(
                            inputFieldModel = addressInput.inputFieldModel.copy(
                                value = "",
                            ),
                        )
                    },
                    null,
                )
                selectedAddress.via = viaAddresses.mapNotNull { it.second }
                refreshViaList()
            }

            else -> {}
        }
        // Loads empty-query suggestions for the field that was just cleared.
        refreshSuggestions(false)
        setStatus(0)
    }

    /**
     * Without an active via this returns early, leaving selectedAddress.via unchanged.
     */
    private fun setViaAddress(address: DomainAddress) {
        indexOfActiveVia()?.let {
            viaAddresses[it] = Pair(viaAddresses[it].first, address)
        } ?: return
        // Rebuilt in field order, skipping vias that have no address yet, so its size counts only
        // the filled vias that canComplete compares.
        selectedAddress.via = viaAddresses.mapNotNull {
            it.second
        }
    }

    /**
     * Null when the active field is not one of the current via tags.
     */
    private fun indexOfActiveVia() = viaAddresses.indexOfFirst { it.first.inputFieldModel.tag == fieldType }.let {
        if (it == -1) null else it
    }

    /**
     * A non-null type is taken as is. Null picks the next empty field after the active one, with
     * the destination used as the starting point when no field is active.
     */
    private fun selectField(type: AddressFieldType?) {
        if (type != null) {
            fieldType = type
            return
        }
        // The fields are ordered as pickup, then the vias inserted at index 1, then destination.
        val fields = mutableListOf(pickupField.value, destinationField.value)
        fields.addAll(1, viaAddresses.map { it.first })
        // position of the current field, or of the destination when no field is selected
        val current = if (fieldType != null) {
            // If the active field is no longer present, this gives -1, the loop does not run, and
            // fieldType keeps its value.
            fields.indexOfFirst { it.inputFieldModel.tag == fieldType }
        } else {
            fields.size - 1
        }
        // selects the first following field that has no address yet
        var selected = false
        var offset = 0
        // This scans every position once, starting after current and wrapping around. For example,
        // with pickup, two vias and destination (size 4) and no active field, current is 3 and
        // indices 0, 1, 2, 3 are tried. With pickup active, indices 1, 2, 3, 0 are tried.
        while (current >= 0 && offset < fields.size && !selected) {
            var index = (current + 1 + offset) % fields.size
            offset++
            if (index == 0) {
                // Fields that already have an address are skipped. When all are filled, nothing is
                // selected and fieldType stays as it was.
                if (selectedAddress.pickup != null) continue
                fieldType = Pickup
            } else if (index == fields.size - 1) {
                if (selectedAddress.destination != null) continue
                fieldType = Destination
            } else {
                if (viaAddresses.size <= 0) continue
                // Turns the field position into a via index; for example, position 2 with pickup
                // first is via index 1.
                index--
                if (index > viaAddresses.size - 1 || viaAddresses[index].second != null) continue
                fieldType = viaAddresses[index].first.inputFieldModel.tag as? AddressFieldType
            }
            selected = true
        }
        // Publishes the focus change to every field model.
        refreshSuggestionFields()
    }

    /**
     * Sets the field text without starting a search; only onQueryChanged searches.
     */
    private fun setPickupText(text: String) {
        pickupText = text
        pickupField.value = pickupField.value.let {
            it.copy(
                inputFieldModel = it.inputFieldModel.copy(
                    value = text,
                ),
            )
        }
        updateToolbar()
    }

    private fun setDestinationText(text: String) {
        destinationText = text
        destinationField.value = destinationField.value.let {
            it.copy(
                inputFieldModel = it.inputFieldModel.copy(
                    value = text,
                ),
            )
        }
        updateToolbar()
    }

    /**
     * Rebuilds every field from the backing texts and chosen addresses: focus follows fieldType,
     * and hasAddress marks the fields already chosen.
     */
    private fun refreshSuggestionFields() {
        pickupField.value = pickupField.value.let {
            it.copy(
                inputFieldModel = it.inputFieldModel.copy(
                    value = pickupText,
                    isFocused = fieldType == Pickup,
                ),
                hasAddress = selectedAddress.pickup != null,
            )
        }
        // Via values come from the chosen address, so unchosen typed text on a via is dropped
        // here.
        viaAddresses.map { it.first }.toMutableList().also { addresses ->
            addresses.indices.forEach {
                addresses[it] = viaAddresses[it].let { (addressInput, address) ->
                    addressInput.copy(
                        inputFieldModel = addressInput.inputFieldModel.copy(
                            value = address?.description,
                            isFocused = fieldType == addressInput.inputFieldModel.tag,
                        ),
                        hasAddress = address != null,
                    )
                }
            }
            addresses.indices.forEach {
                viaAddresses[it] = Pair(addresses[it], viaAddresses[it].second)
            }
            suggestions.value = addresses
        }
        destinationField.value = destinationField.value.let {
            it.copy(
                inputFieldModel = it.inputFieldModel.copy(
                    value = destinationText,
                    isFocused = fieldType == Destination,
                ),
                hasAddress = selectedAddress.destination != null,
            )
        }
    }

    /**
     * Like refreshSuggestionFields, but only for vias and without touching focus or hasAddress; it
     * also re-evaluates the toolbar.
     */
    private fun refreshViaList() {
        viaAddresses.map { it.first }.toMutableList().also { addresses ->
            addresses.indices.forEach {
                addresses[it] = viaAddresses[it].let { (addressInput, address) ->
                    addressInput.copy(
                        inputFieldModel = addressInput.inputFieldModel.copy(
                            value = address?.description,
                        ),
                    )
                }
            }
            addresses.indices.forEach {
                viaAddresses[it] = Pair(addresses[it], viaAddresses[it].second)
            }
            suggestions.value = addresses
        }
        updateToolbar()
    }

    /**
     * Reposted after every text change, so the confirm button follows canComplete.
     */
    private fun updateToolbar() {
        val backButton = AboutButtonModel(
            image = R.drawable.ic_arrow_left,
            onClick = ::requestDismiss,
        )
        // the confirm button is shown once the selection can be completed and is kept afterwards
        val confirmButton = if (!canComplete() && toolbarState.value?.confirmButton == null) {
            null
        } else {
            // Once shown, the button stays in later states. It is disabled while the selection is
            // incomplete: an incomplete state with the button absent yields no button, an
            // incomplete state with it present yields a disabled one, and a complete state yields
            // an enabled one.
            TextButtonModel(
                text = getString(R.string.generic_menu_ok),
                isEnabled = canComplete(),
                onClick = {
                    viewModelScope.launch(Dispatchers.Default) {
                        onConfirmSelected()
                    }
                },
            )
        }
        // postValue applies on the main thread later, so an immediate read of toolbarState.value
        // can still return the earlier state, which completeSelection takes into account.
        toolbarState.postValue(
            AboutToolbarModel(
                backButton = backButton,
                confirmButton = confirmButton,
            ),
        )
    }

    /**
     * When no toolbar state exists yet, null is posted.
     */
    private fun hideConfirmButton() {
        toolbarState.postValue(
            toolbarState.value?.copy(
                confirmButton = null,
            ),
        )
    }

    /**
     * Runs on Dispatchers.Default, so the loaded addresses appear after setupFields returns.
     */
    private fun onReadyToLoadBooking() {
        viewModelScope.launch(Dispatchers.Default) {
            when (val loadResponse = bookingRepository.load()) {
                is PaymentStatusResult -> {
                    applyAddressState(loadResponse.booking)
                }

                is PaymentStatusFailure -> {
                    // A failed load starts from an empty booking, so every field begins without an
                    // address.
                    applyAddressState(BookingModel())
                }
            }
        }
    }

    /**
     * selectedAddress is the loaded object itself and is changed in place by later selections,
     * while initialAddress keeps the copy made first.
     */
    private fun applyAddressState(booking: BookingModel) {
        initialAddress = booking.copy()
        selectedAddress = booking
        setPickupText(selectedAddress.pickup?.description ?: "")
        setDestinationText(selectedAddress.destination?.description ?: "")
        // Vias are appended to any that already exist, each tagged with its address id.
        selectedAddress.via?.forEach {
            viaAddresses.add(Pair(createViaField(it.id, it.description), it))
        }
        refreshViaList()
        refreshSuggestionFields()
    }

    /** The dismissal as the pickup sheet's observer (BookingMapObserver) asks for it. */
    fun dismissRequested() = requestDismiss()

    /**
     * The screen state is cleared first. initialAddress is then saved so that edits made in this
     * session do not persist, and only after the save does onDismiss run.
     */
    override fun requestDismiss() {
        clear()
        viewModelScope.launch(Dispatchers.Default) {
            addressStateSaver.save(initialAddress)
            onDismiss()
        }
    }

    /**
     * Resets focus, the confirm button and the via fields, but leaves selectedAddress and the
     * typed texts as they are.
     */
    override fun clear() {
        fieldType = null
        hideConfirmButton()
        refreshFields()
        viaAddresses.clear()
        suggestions.value = mutableListOf()
    }

    /**
     * Only focus is removed; the texts and hasAddress flags stay as they were.
     */
    private fun refreshFields() {
        pickupField.value = pickupField.value.let {
            it.copy(
                inputFieldModel = it.inputFieldModel.copy(
                    isFocused = false,
                ),
            )
        }
        viaAddresses.map { it.first }.toMutableList().also { addresses ->
            addresses.indices.forEach {
                addresses[it] = addresses[it].let { addressInput ->
                    addressInput.copy(
                        inputFieldModel = addressInput.inputFieldModel.copy(
                            isFocused = false,
                        ),
                    )
                }
            }
            addresses.indices.forEach {
                viaAddresses[it] = Pair(addresses[it], viaAddresses[it].second)
            }
            suggestions.value = addresses
        }
        destinationField.value = destinationField.value.let {
            it.copy(
                inputFieldModel = it.inputFieldModel.copy(
                    isFocused = false,
                ),
            )
        }
    }

    /**
     * Records the refresh event, then reloads suggestions with reset.
     */
    override fun refresh() {
        trackEvent(tracker, AddressRefreshEvent)
        refreshSuggestions(true)
    }

}
