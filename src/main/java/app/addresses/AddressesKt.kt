/*
 * Builds the address search screen from a view model. AddressesScreen turns the view model's
 * LiveData into Compose state, wraps everything in AppTheme and passes plain values to
 * AddressesContent. AddressesContent always shows the toolbar and search field, then at most one
 * body below them: a spinner, an error view, an empty-state message or the suggestion list.
 * AddressList lays that list out above a message bar pinned to the bottom.
 */
package app.addresses

import app.ui.address.AddressItem as AddressSuggestion
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.heytaxi.passengerapp.R
import addresssearch.SearchAddressViewModel as AddressesViewModel
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import app.forminput.AddressField as SearchBar
import app.forminput.GenericErrorMessage as ErrorRetry
import app.forminput.PainterMessage as EmptyState
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.AboutToolbar as ToolbarTop
import app.ui.model.AboutToolbarModel as ToolbarData
import app.ui.model.AddressFieldState as SearchData
import components.AddressSuggestions
import components.MessageBar
import te.AddressSource as MessageData

@Composable
fun AddressesScreen(
    viewModel: AddressesViewModel,
    modifier: Modifier = Modifier,
) {
    // Every flag starts as false until its LiveData emits, so before the first emission nothing
    // renders below the search bar.
    // The view model posts status 1 while searching, 2 on failure, 3 for no results and 0 with
    // results.
    val isLoading by viewModel.loading.observeAsState(false)
    // The error, empty and content flags come from view model properties named enabled, visible
    // and expanded, and only these assignments tie each property to its view, so swapping them
    // changes which body each property shows.
    val isError by viewModel.enabled.observeAsState(false)
    val isEmpty by viewModel.visible.observeAsState(false)
    val isContent by viewModel.expanded.observeAsState(false)
    val toolbar by viewModel.toolbarState.observeAsState(ToolbarData())
    // This default SearchData, holding an empty TextFieldValue, is used only until searchState
    // first emits, which lets the search field draw before then.
    val search by viewModel.searchState.observeAsState(SearchData(mutableStateOf(TextFieldValue())))
    val suggestions by viewModel.suggestionItems.observeAsState(emptyList())
    // messageState has no initial value, so messages is null until its first emission, and that
    // null is passed on to MessageBar unchanged.
    val messages by viewModel.messageState.observeAsState()

    AppTheme {
        AddressesContent(
            showLoading = isLoading,
            showError = isError,
            showEmpty = isEmpty,
            showContent = isContent,
            toolbar = toolbar,
            search = search,
            suggestions = suggestions,
            messages = messages,
            modifier = modifier,
        )
    }
}

/**
 * Takes plain values rather than the view model, so it can be called with fixed arguments and
 * holds no state of its own.
 */
@Composable
fun AddressesContent(
    showLoading: Boolean,
    showError: Boolean,
    showEmpty: Boolean,
    showContent: Boolean,
    toolbar: ToolbarData,
    search: SearchData,
    suggestions: List<AddressSuggestion>,
    messages: MessageData?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize(),
    ) {
        ToolbarTop(
            model = toolbar,
        )
        SearchBar(
            model = search,
            modifier = Modifier
                .padding(
                    horizontal = Dimens.shapePadding,
                    vertical = Dimens.verticalPadding,
                ),
        )
        // when takes the first true branch, so loading outranks error, error outranks empty, and
        // empty outranks content; for example, isLoading and isContent both true shows only the
        // spinner.
        when {
            showLoading -> {
                // align here comes from ColumnScope, which is why it is usable only inside this
                // Column's content lambda.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(
                            vertical = Dimens.large,
                        )
                        .align(Alignment.CenterHorizontally),
                )
            }

            showError -> {
                ErrorRetry(
                    modifier = Modifier
                        .fillMaxWidth(),
                )
            }

            showEmpty -> {
                EmptyState(
                    modifier = Modifier
                        .fillMaxWidth(),
                    painter = painterResource(id = R.drawable.ic_destination_empty),
                    text = stringResource(id = R.string.addresses_screen_addressNotFound),
                )
            }

            // When all four flags are false, the else branch draws nothing, so only the toolbar
            // and search field remain on screen.
            showContent -> {
                AddressList(
                    addresses = suggestions,
                    messages = messages,
                )
            }

            else -> {
            }
        }
    }
}

@Composable
fun AddressList(
    addresses: List<AddressSuggestion>,
    messages: MessageData?,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize(),
    ) {
        // createRefs destructures into two references, and each child must be constrained to its
        // own one for the links below to resolve.
        val (listRef, messageRef) = createRefs()
        // The list fills the space above the message bar and scrolls on its own
        AddressSuggestions(
            modifier = Modifier
                .constrainAs(listRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(messageRef.top)
                    // verticalScroll needs a bounded height to scroll. fillToConstraints takes
                    // that height from the links above, between the parent top and the bar, rather
                    // than from the list's content size.
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState()),
            suggestions = addresses,
        )
        // The bar is linked only at start, end and bottom, so its height comes from its content
        // and the list takes whatever space is left above it.
        MessageBar(
            modifier = Modifier
                .constrainAs(messageRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(
                    vertical = Dimens.shapePadding,
                ),
            message = messages,
        )
    }
}
