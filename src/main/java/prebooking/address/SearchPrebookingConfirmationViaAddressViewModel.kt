/*
 * Via-address search screen for a prebooking, reusing the shared address search flow. When an
 * address is chosen it is confirmed through the address selector; success calls onSuccess and
 * dismisses, while an error shows a dialog that dismisses the screen once shown. The public query,
 * when set, replaces the selected address's description before confirmation.
 */
package prebooking.address

import addresssearch.SearchAddressViewModel
import analytics.ViaAddressScreenEvent
import android.app.Application
import app.addresssearch.AddressAutoCompleteRepository
import com.heytaxi.passengerapp.R
import com.belronex.core.domain.model.favourites.DomainFavourite
import app.config.ConfigRepository
import app.event.Event
import app.di2.GenericDialogErrorEvent
import navigation.NavigationParams
import app.result.Outcome
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import selection.AddressSelector as ConfirmAddressUseCase
import usecase.FetchAddressSuggestionsDetailsUseCase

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
     * Set from outside; null means the selected address is confirmed unchanged.
     */
    var query: String? = null

    override fun getToolbarTitle(): String = getStringFromApplication(
        R.string.generic_header_via
    )

    /**
     * Each clear also records the via-address screen event.
     */
    override fun clearSuggestions() {
        suggestions.clear()
        trackAsync(prebookingRepository, ViaAddressScreenEvent)
    }

    override suspend fun onSelection() {
        // A typed query replaces the first field of the selected address; otherwise the selection is used as is
        val queryAddress = run {
            // With query "Gate 3" and a non-null selection, a copy with description "Gate 3" is
            // confirmed; with no selection the result is null either way.
            query?.let { query ->
                selectedAddress?.copy(description = query)
            }
        } ?: selectedAddress

        // OutcomeIdle counts as success: onSuccess runs before the screen is dismissed.
        when (confirmAddressUseCase.select(queryAddress)) {
            is Outcome.OutcomeIdle -> {
                onSuccess()
                requestDismiss()
            }

            is Outcome.OutcomeError -> {
                dialogEvent.postValue(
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
