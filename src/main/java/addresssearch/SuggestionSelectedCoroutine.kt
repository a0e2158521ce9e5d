/*
 * Turns an autocomplete suggestion into a full address by fetching its details by id, then makes
 * that the selected address.
 */
package addresssearch

import app.addresssearch.AddressAutoCompleteSuggestion
import app.result.Result

internal class SuggestionSelectedCoroutine(
    private val viewModel: SearchAddressViewModel,
    private val suggestion: AddressAutoCompleteSuggestion
) {
    suspend operator fun invoke() {
        // Only a ResultSuccess changes the selection. Any other result leaves the previous
        // selected address untouched, with no message.
        when (val suggestionDetailsResult =
            viewModel.fetchAddressSuggestionsDetailsUseCase.fetch(suggestion.id)) {
            is Result.ResultSuccess -> {
                viewModel.updateSelectedAddress(suggestionDetailsResult.data)
            }
            else -> {
            }
        }
    }
}
