package prebooking.address

import addressconfirmation.ConfirmAddressUseCase
import addressdetails.FetchAddressSuggestionsDetailsUseCase
import addresssearch.SearchAddressViewModel
import analytics.ViaAddressScreenEvent
import android.app.Application
import app.addresssearch.AddressAutoCompleteRepository
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import common.Event
import config.ConfigRepository
import app.di2.GenericDialogErrorEvent
import navigation.NavigationParams
import app.result.Outcome
import ui.getStringFromApplication
import ui.trackAsync

/**
 * Screen for picking a via address during prebooking; a picked address is confirmed and then the
 * screen closes.
 */
class SearchPrebookingConfirmationViaAddressViewModel(
    application: Application,
    addressAutoCompleteRepository: AddressAutoCompleteRepository,
    fetchAddressSuggestionsDetailsUseCase: FetchAddressSuggestionsDetailsUseCase,
    onDismiss: () -> Unit,
    onAddFavourite: (NavigationParams.CreateFavouriteParams) -> Unit,
    onFavouriteActionsSelected: (DomainFavourite) -> Unit,
    private val prebookingRepository: ConfigRepository,
    private val confirmAddressUseCase: ConfirmAddressUseCase,
    val onSuccess: () -> Unit
) : SearchAddressViewModel(
    application,
    addressAutoCompleteRepository,
    fetchAddressSuggestionsDetailsUseCase,
    onDismiss,
    onAddFavourite,
    onFavouriteActionsSelected
) {
    /**
     * Null keeps the selected address unchanged when it is confirmed.
     */
    var query: String? = null

    override fun getToolbarTitle(): String = getStringFromApplication(
        R.string.generic_header_via
    )

    override fun clearSuggestions() = trackAsync(
        prebookingRepository,
        ViaAddressScreenEvent
    )

    override suspend fun onSelection() {
        // A typed query replaces the first field of the selected address; otherwise the selection is used as is
        val queryAddress = run {
            // Falls back to selectedAddress when either the query or the selection is null, so a
            // null address can reach the use case.
            query?.let { query ->
                selectedAddress?.copy(query = query)
            }
        } ?: selectedAddress

        // Only the idle and error outcomes lead to an action here.
        when (confirmAddressUseCase(queryAddress)) {
            is Outcome.OutcomeIdle -> {
                // Runs before the dismiss request, while this view model is still active.
                onSuccess()
                requestDismiss()
            }

            is Outcome.OutcomeError -> {
                // Posted rather than set because this suspend function may run off the main
                // thread. The dialog closes the screen once it has been shown.
                event.postValue(
                    Event(
                        GenericDialogErrorEvent(
                            onShownCallback = ::requestDismiss
                        )
                    )
                )
            }
        }
    }

}
