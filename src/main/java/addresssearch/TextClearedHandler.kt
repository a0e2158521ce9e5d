/*
 * Resets the search to empty by clearing the suggestions, message, selection and text, then
 * refreshing without forcing.
 */
package addresssearch

import androidx.compose.ui.text.input.TextFieldValue

internal class TextClearedHandler(
    private val viewModel: SearchAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.suggestions.clear()

        // Posts the mapping of the now-empty list so observers drop the old items.
        viewModel.suggestionItems.postValue(viewModel.mapToListItems(viewModel.suggestions))
        viewModel.messageState.postValue(null)
        viewModel.selectedAddress = null

        // Sets the state directly, without going through TextChangedHandler, so no debounced
        // search starts.
        viewModel.searchTextState.value = TextFieldValue("")

        viewModel.refreshSuggestions(isForceRefresh = false)
    }
}
