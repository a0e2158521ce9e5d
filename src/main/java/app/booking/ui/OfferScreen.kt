package app.booking.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.dimensionResource
import com.heytaxi.passengerapp.R
import offer.OfferViewModel
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.SubmitButton
import app.forminput.GenericErrorMessage
import widgets.OfferCollapsedContent

@Composable
fun OfferScreen(
    offerViewModel: OfferViewModel, onLayout: () -> Unit
) {
    // The offer's view model posts its status as 0 ready, 1 error, 2 loading, which StatusViewModel
    // flags as expanded, loading and enabled: the loading flag is the load's failure, and while
    // the load is under way (enabled) the sheet stays collapsed.
    val errorState by offerViewModel.loading.observeAsState()
    val expandedState by offerViewModel.expanded.observeAsState()
    val networkingState by offerViewModel.networkingState.observeAsState()
    // One modifier is shared by every branch, so onLayout fires after each layout of whichever
    // content is showing.
    val modifier = Modifier.onGloballyPositioned { onLayout() }

    AppTheme {
        // The error wins over expanded. A null state counts as false.
        when {
            errorState == true -> GenericErrorMessage(modifier.padding(vertical = dimensionResource(id = R.dimen.padding_large)))
            expandedState == true -> {
                OfferScaffold(
                    modifier,
                    background = {},
                    // Only shown while a networking state is present
                    topBar = if (networkingState == null) null else {
                        {}
                    },
                    body = { FleetTabs(offerViewModel); OfferCardContent(offerViewModel.viewState.observeAsState().value); OfferOptions(offerViewModel) },
                    bottomBar = { offerViewModel.submitButtonState.observeAsState().value?.let { SubmitButton(Modifier.fillMaxWidth(), it) } },
                    fab = {}
                )
            }
            else -> {
                // Reached when not loading and expanded is false or null.
                OfferCollapsedContent(modifier = modifier)
            }
        }
    }
}

@Composable
fun OfferScaffold(
    modifier: Modifier = Modifier,
    background: (@Composable () -> Unit)? = null,
    topBar: (@Composable () -> Unit)? = null,
    body: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable () -> Unit)? = null,
    fab: (@Composable () -> Unit)? = null,
) {
    // Slots stack top to bottom in a fixed order, and a null slot is skipped, except topBar, whose
    // absence draws a divider. Since invoke returns Unit, the elvis falls to the divider only when
    // topBar itself is null.
    Column(
        modifier = modifier.padding(bottom = Dimens.spacing)
    ) {
        // Content
        Spacer(modifier = Modifier.height(Dimens.spacing))
        background?.invoke()
        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.padding_default))
        )
        // Without a top bar a divider is drawn in its place
        topBar?.invoke() ?: Divider(
            Modifier
                .padding(horizontal = Dimens.spacing),
            color = AppTheme.colors.divider
        )

        body?.invoke()

        //BottomBar
        bottomBar?.invoke()

        Spacer(
            modifier = Modifier
                .height(dimensionResource(id = R.dimen.padding_xsmall))
        )

        fab?.invoke()
    }
}
