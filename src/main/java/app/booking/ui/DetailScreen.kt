/*
 * Builds a cancellation-reason screen from LiveData. DetailScreen observes the view model's
 * loading, content and error flags, toolbar model and reason items, then passes their current
 * values to DetailContent inside AppTheme. DetailContent gives the flags and toolbar to
 * FormInputActionRow and embeds ItemList as its content. ItemList creates one remembered
 * FocusRequester per item and gives each row its own requester and the next row's. Each row is
 * drawn by DetailedItem or SimpleItem depending on the item's runtime type.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.ImeAction
import app.forminput.FormInputFieldWithFocus
import app.forminput.FormInputTextField
import app.reasons.CancellationReasonItem
import app.reasons.CustomCancellationReason
import app.reasons.SimpleReasonItem
import app.ridedetails.CancellationReasonListViewModel
import app.theme.AppSpacing
import app.theme.AppTheme
import app.ui.model.AboutToolbarModel
import app.ui.screen.FormInputActionRow

@Composable
fun DetailScreen(viewModel: CancellationReasonListViewModel) {
    // The initial values apply until each LiveData emits, so the first frame has every flag false
    // and a default AboutToolbarModel.
    val isLoading by viewModel.isLoading.observeAsState(false)
    val isContent by viewModel.isContent.observeAsState(false)
    val isError by viewModel.isError.observeAsState(false)
    val toolbar by viewModel.toolbarLiveData.observeAsState(AboutToolbarModel())
    // Before the first emission the list is empty, so ItemList creates no focus requesters and
    // draws no rows.
    val customFields by viewModel.reasonsLiveData.observeAsState(emptyList())
    AppTheme {
        DetailContent(isLoading, isContent, isError, toolbar, customFields)
    }
}

@Composable
fun DetailContent(
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: AboutToolbarModel,
    customFields: List<CancellationReasonItem>,
) {
    FormInputActionRow(
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbar = toolbar,
        embeddedContent = {
            ItemList(customFields)
        }
    )
}

@Composable
fun ItemList(items: List<CancellationReasonItem>) {
    // One focus requester per field, so that ImeAction.Next can move focus to the following field.
    val focusRequesters = mutableListOf<FocusRequester>()
    // Each remember is tied to its position in this loop, so index i gets the same FocusRequester
    // on every recomposition while the item count stays the same.
    repeat(items.size) {
        focusRequesters.add(remember { FocusRequester() })
    }
    LazyColumn(
        modifier = Modifier
            .padding(
                start = AppSpacing.padding,
                end = AppSpacing.padding,
                bottom = AppSpacing.padding,
            ),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.itemSpacing)
    ) {
        itemsIndexed(items) { index, item ->
            val focusRequester = focusRequesters[index]
            // For the last row this yields null. With 3 items, index 2 looks up index 3, finds
            // nothing, and the last field gets no next target.
            val nextFocusRequester = focusRequesters.getOrNull(index + 1)
            // The when is a statement with no else branch, so an item that is neither subtype
            // renders nothing in its slot.
            when (item) {
                is CustomCancellationReason -> {
                    DetailedItem(
                        item = item,
                        focusRequester = focusRequester,
                        nextFocusRequester = nextFocusRequester
                    )
                }

                is SimpleReasonItem -> {
                    SimpleItem(
                        item = item,
                        focusRequester = focusRequester,
                        nextFocusRequester = nextFocusRequester
                    )
                }
            }
        }
    }
}

@Composable
fun DetailedItem(
    modifier: Modifier = Modifier,
    item: CustomCancellationReason,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null,
) {
    // The field gets its own requester and the next one, and the keyboard shows a Next action.
    // KeyboardActions are left at their default.
    FormInputFieldWithFocus(
        modifier,
        true,
        item.model,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions.Default,
        focusRequester = focusRequester,
        nextFocusRequester = nextFocusRequester
    )
}

@Composable
fun SimpleItem(
    modifier: Modifier = Modifier,
    item: SimpleReasonItem,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null,
) {
    // Arguments are positional here, unlike DetailedItem, so their order must follow
    // FormInputTextField's parameter order.
    FormInputTextField(
        modifier,
        true,
        item.model,
        KeyboardOptions(imeAction = ImeAction.Next),
        KeyboardActions.Default,
        focusRequester,
        nextFocusRequester
    )
}
