/*
 * Coordinates one sheet that shows either the pickup step or an address search, using the mutable
 * mode field as the shared state. The mode changes only through expandToAddress and resetPickup,
 * and each change is posted to modeData and sheetModeData for observers. load must run first: it
 * sets the search's completion callback and starts mirroring the search fields into the Compose
 * states. requestDismiss and refresh then go to the pickup delegate or to the address search,
 * depending on the mode.
 */
package pickupaddress

import booking.address.AddressViewModel
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.heytaxi.passengerapp.R
import com.belronex.core.presentation.AddressFieldType
import app.ui.util.StatusViewModel
import common.getStringFromApplication
import config.ConfigRepository
import event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.ui.model.AboutToolbarModel
import app.ui.model.AddressInputFieldModel
import app.ui.model.InputFieldModel
import app.ui.model.PickupSearchItemButtonModel
import pickup.PickupViewModel

class PickupAddressViewModel(
    application: Application,
    @JvmField val pickupDelegate: PickupViewModel,
    @JvmField val addressSearch: AddressViewModel,
    val analytics: ConfigRepository
) : StatusViewModel(application) {

    enum class ContentMode { PICKUP, ADDRESS }
    enum class SheetMode { SUMMARY, FULL }

    /**
     * Field type to focus when the address search is set up; onDestinationSelected sets it,
     * setContentLayoutMode uses it once, and resets clear it.
     */
    var addressFieldType: AddressFieldType? = null

    /**
     * Read directly by requestDismiss, refresh and sheetLayoutMode; modeData receives it by
     * postValue, so observers may see it later.
     */
    var mode = PickupAddressViewModel.ContentMode.PICKUP

    /**
     * Re-derived whenever the address search's toolbar state changes.
     */
    val addressSummary: LiveData<AboutToolbarModel> = addressSearch.toolbarState.map(::AddressSummaryMapper)
    var modeData = MutableLiveData<PickupAddressViewModel.ContentMode>()
    var sheetModeData = MutableLiveData<PickupAddressViewModel.SheetMode>()
    var pickupConfirmedData = MutableLiveData<Event<PickupAddressEvent>>()
    var addressResultData = MutableLiveData<Event<AddressDismissEvent>>()
    val screenData = MutableLiveData<PickupSearchItemButtonModel?>()
    /**
     * True only while modeData holds ADDRESS; stays unset until the first post.
     */
    val canSaveData = modeData.map { mode ->
        mode == PickupAddressViewModel.ContentMode.ADDRESS
    }

    val pickupStateFlow = mutableStateOf(
        AddressInputFieldModel(
            inputFieldModel = InputFieldModel()
        )
    )
    val destinationStateFlow = mutableStateOf(
        AddressInputFieldModel(
            inputFieldModel = InputFieldModel()
        )
    )

    override fun requestDismiss() {
        addressFieldType = null
        when (mode) {
            // In ADDRESS mode the sheet returns to pickup before the search is dismissed, and a
            // one-shot event tells observers the address step closed.
            PickupAddressViewModel.ContentMode.PICKUP -> pickupDelegate.requestDismiss()
            PickupAddressViewModel.ContentMode.ADDRESS -> {
                resetPickup()
                addressSearch.requestDismiss()
                addressResultData.postValue(
                    Event(
                        AddressDismissEvent
                    )
                )
            }
        }
    }

    val sheetLayoutMode: ContentLayoutMode
        get() = when (mode) {
            PickupAddressViewModel.ContentMode.PICKUP -> ContentLayoutMode.COLLAPSED
            PickupAddressViewModel.ContentMode.ADDRESS -> ContentLayoutMode.EXPANDED
        }

    fun load() {
        resetPickup()
        screenData.postValue(
            PickupSearchItemButtonModel(
                getStringFromApplication(R.string.pickup_screen_label_anonymousEnterDestination),
                ::onDestinationSelected
            )
        )
        pickupDelegate.closeScreen()
        addressSearch.resetSelection()
        // Launched on Main so the reset runs on the main thread whichever thread calls onComplete.
        addressSearch.onComplete = { viewModelScope.launch(Dispatchers.Main) { resetPickup() } }
        // Focus is cleared unless mode is ADDRESS; for example, a focused pickup field in PICKUP
        // mode mirrors with isFocused false. The mode is read only when the field emits, so a mode
        // change alone does not re-mirror.
        snapshotFlow { addressSearch.pickupField.value }.onEach {
            pickupStateFlow.value =
                addressSearch.pickupField.value.copy(inputFieldModel = addressSearch.pickupField.value.inputFieldModel.copy(isFocused = addressSearch.pickupField.value.inputFieldModel.isFocused && mode == PickupAddressViewModel.ContentMode.ADDRESS))
        }.launchIn(viewModelScope)
        snapshotFlow { addressSearch.destinationField.value }.onEach {
            destinationStateFlow.value =
                addressSearch.destinationField.value.copy(inputFieldModel = addressSearch.destinationField.value.inputFieldModel.copy(isFocused = addressSearch.destinationField.value.inputFieldModel.isFocused && mode == PickupAddressViewModel.ContentMode.ADDRESS))
        }.launchIn(viewModelScope)
    }

    fun setContentLayoutMode(contentLayoutMode: ContentLayoutMode) {
        // Captured first because expandToAddress and resetPickup both change mode.
        val previousMode = mode

        when (contentLayoutMode) {
            ContentLayoutMode.EXPANDED -> expandToAddress()
            else -> resetPickup()
        }
        if (previousMode != mode) {
            // change of mode
            if (previousMode == PickupAddressViewModel.ContentMode.ADDRESS) {
                // Leaving ADDRESS: resetPickup has already cleared addressFieldType, so only the
                // search is dismissed.
                addressSearch.requestDismiss()
            } else {
                // Entering ADDRESS: expandToAddress leaves addressFieldType untouched, so a type
                // stored by onDestinationSelected reaches setupFields here, possibly null.
                addressSearch.setupFields(addressFieldType)
            }
        } else {
            // no mode change
            if (previousMode == PickupAddressViewModel.ContentMode.ADDRESS) {
                // Staying in ADDRESS reconfigures fields only when a type is pending.
                addressFieldType?.let { addressFieldType -> addressSearch.setupFields(addressFieldType) }
            }
        }

        // Cleared so a stored field type applies to one layout change only.
        addressFieldType = null
    }

    fun onDestinationSelected() {
        // Stored before expanding so a later setContentLayoutMode can hand it to setupFields.
        addressFieldType = AddressFieldType.Destination
        pickupDelegate.confirmPickup()
        expandToAddress()
        pickupConfirmedData.postValue(Event(PickupAddressEvent))
    }

    fun expandToAddress() {
        // Guard makes repeated calls no-ops, so the search selection is not reset again while in
        // ADDRESS.
        if (mode != PickupAddressViewModel.ContentMode.ADDRESS) {
            mode = PickupAddressViewModel.ContentMode.ADDRESS
            addressSearch.resetSelection()
            modeData.postValue(mode)
            sheetModeData.postValue(PickupAddressViewModel.SheetMode.FULL)
        }
    }

    fun resetPickup() {
        addressFieldType = null
        mode = PickupAddressViewModel.ContentMode.PICKUP
        // Unlike expandToAddress this has no guard: every call resets the delegate and posts both
        // values again.
        pickupDelegate.reset()
        modeData.postValue(mode)
        sheetModeData.postValue(PickupAddressViewModel.SheetMode.SUMMARY)
    }

    override fun refresh() {
        when (mode) {
            PickupAddressViewModel.ContentMode.PICKUP -> pickupDelegate.refresh()
            PickupAddressViewModel.ContentMode.ADDRESS -> addressSearch.refresh()
        }
    }
}
