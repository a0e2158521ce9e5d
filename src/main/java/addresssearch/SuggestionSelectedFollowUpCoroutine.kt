package addresssearch

import app.addresssearch.AddressAutoCompleteSuggestion

/**
 * Selects the address already carried by the suggestion, without fetching any details for it.
 */
internal class SuggestionSelectedFollowUpCoroutine(
    private val viewModel: SearchAddressViewModel,
    private val suggestion: AddressAutoCompleteSuggestion
) {
    suspend operator fun invoke() {
        viewModel.updateSelectedAddress(suggestion.address)
    }
}
