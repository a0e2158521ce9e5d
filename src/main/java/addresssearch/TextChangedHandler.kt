/*
 * Reacts to each text edit by storing the new value and restarting a debounced suggestion search.
 */
package addresssearch

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class TextChangedHandler(
    private val viewModel: SearchAddressViewModel
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        viewModel.searchTextState.value = value

        val text = value.annotatedString.text

        // The previous job is cancelled before the comparison. So typing "ab" and then "abc"
        // within 350 ms searches only "abc", and text equal to the selected address's description
        // leaves no search pending.
        viewModel.searchJob?.cancel()

        // With no selected address the description is null, so any text starts a search.
        if (text != viewModel.selectedAddress?.description) {
            viewModel.searchJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                // debounce typing before searching
                delay(350L)
                viewModel.fetchAddressSuggestions(text, true, false)
            }
        }
    }
}
