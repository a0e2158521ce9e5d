package booking.address

import androidx.lifecycle.viewModelScope
import app.addresssearch.AddressAutoCompleteItems
import app.booking.BookingModel
import app.config.ConfigRepository
import app.ui.model.AboutToolbarModel
import app.ui.model.AddressInputFieldModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tracking.AnalyticsEvent

/** The booking's pickup and stops under the names the address form edits them by. */
internal var BookingModel.pickup: DomainAddress?
    get() = origin
    set(value) {
        origin = value
    }

internal var BookingModel.via: List<DomainAddress>?
    get() = waypoints
    set(value) {
        waypoints = value
    }

/** Where the suggestions came from. */
internal val AddressAutoCompleteItems.location get() = source

/** The toolbar's confirm button (its save button). */
internal val AboutToolbarModel.confirmButton: SubmitButtonState? get() = saveButton

internal fun AboutToolbarModel.copy(confirmButton: SubmitButtonState?) = copy(saveButton = confirmButton)

/** A field whose address is chosen or not (hasAddress). */
internal fun AddressInputFieldModel.copy(inputFieldModel: InputFieldModel = this.inputFieldModel, hasAddress: Boolean) =
    copy(inputFieldModel = inputFieldModel, isAddressSet = hasAddress)

/** Tracks the event without holding up the form (its focus and refresh callbacks don't suspend). */
internal fun AddressViewModel.trackEvent(tracker: ConfigRepository, event: AnalyticsEvent) {
    viewModelScope.launch(Dispatchers.IO) { tracker.track(event) }
}
