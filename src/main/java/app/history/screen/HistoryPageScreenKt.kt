/*
 * Renders one history page. HistoryRoute reads loading, error, empty and content flags plus an
 * empty-state model from a HistoryListPageViewModel as Compose state. It passes them to
 * HistoryBody, which draws at most one of four things: a loading indicator, an error message, an
 * empty-state message or the item list. HistoryPageScreen draws each HistoryItem as a bordered,
 * clickable card. It reports through onPageChanged whether scrolling has reached the end, and
 * HistoryRoute wires that callback to a HistoryListPageRef built from the same view model.
 * Whenever the list branch composes, onContentLoaded is called too.
 */
package app.history.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.forminput.AddressItem
import app.forminput.GenericErrorMessage
import app.forminput.PainterMessage
import app.history.list.HistoryListPageViewModel
import app.history.model.HistoryItem
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.model.EmptyModel
import app.ui.util.hasReachedEnd
import app.ui.components.LoadingIndicator

@Composable
fun HistoryPageScreen(
    modifier: Modifier = Modifier,
    items: List<HistoryItem>,
    onPageChanged: (Boolean) -> Unit
) {
    // The list state is remembered so the scroll position survives recomposition and can feed the
    // end-of-list check below.
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing)
    ) {
        // Items are addressed by index so each card gets its position as well as its data, and
        // items[it] stays in range because the count comes from the same list.
        items(items.size) {
            HistoryListItem(
                index = it,
                item = items[it]
            )
        }
    }
    // derivedStateOf turns every scroll change into a Boolean that only changes when hasReachedEnd
    // flips, so readers are not recomposed on every scroll frame.
    val endReached by remember { derivedStateOf { listState.hasReachedEnd() } }
    // Keyed on endReached, the effect runs once on first composition and then only when the flag
    // changes. So onPageChanged gets true once on reaching the end and false once on leaving it,
    // not on every recomposition.
    LaunchedEffect(endReached) {
        onPageChanged(endReached)
    }
}

@Composable
fun HistoryRoute(
    viewModel: HistoryListPageViewModel,
    onContentLoaded: () -> Unit
) {
    // Every flag defaults to false until its LiveData emits, so before any emission HistoryBody
    // matches no branch and draws nothing.
    val isLoading by viewModel.loading.observeAsState(false)
    val isContent by viewModel.expanded.observeAsState(false)
    val isError by viewModel.enabled.observeAsState(false)
    val isEmpty by viewModel.visible.observeAsState(false)
    val emptyState by viewModel.emptyState.observeAsState()
    AppTheme {
        HistoryBody(
            isLoading = isLoading,
            isError = isError,
            isEmpty = isEmpty,
            isContent = isContent,
            emptyModel = emptyState,
            viewModel = viewModel,
            onContentLoaded = onContentLoaded,
            onBottomReached = HistoryListPageRef(viewModel)
        )
    }
}

@Composable
fun HistoryBody(
    isLoading: Boolean,
    isError: Boolean,
    isEmpty: Boolean,
    isContent: Boolean,
    emptyModel: EmptyModel?,
    viewModel: HistoryListPageViewModel,
    onContentLoaded: () -> Unit,
    onBottomReached: (Boolean) -> Unit
) {
    // An empty list is shown until historyLiveData first emits.
    val items by viewModel.historyLiveData.observeAsState(listOf())
    // Branches are tested top to bottom, so when several flags are true, loading wins over error,
    // error over empty, and empty over content.
    when {
        isLoading -> LoadingIndicator(modifier = Modifier.padding(vertical = Dimens.loadingVerticalPadding))
        isError -> GenericErrorMessage(modifier = Modifier.fillMaxSize())
        // If isEmpty is true but no empty model has arrived yet, this branch still wins and
        // nothing is drawn.
        isEmpty -> if (emptyModel != null) {
            PainterMessage(
                modifier = Modifier.fillMaxSize(),
                painter = painterResource(emptyModel.drawableId),
                text = emptyModel.text
            )
        }

        isContent -> {
            HistoryPageScreen(
                modifier = Modifier.padding(
                    start = Dimens.spacing,
                    top = Dimens.contentTopPadding,
                    end = Dimens.spacing
                ),
                items = items,
                onPageChanged = onBottomReached
            )
            // This is called from composition, so it runs on every recomposition of this branch,
            // not only when content first appears.
            onContentLoaded()
        }

    }
}

@Composable
fun HistoryListItem(
    index: Int,
    item: HistoryItem
) {
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = AppTheme.colors.divider,
                shape = RoundedCornerShape(Dimens.RADIUS)
            )
            .background(AppTheme.colors.surface)
            .clickable(onClick = HistoryItemClickAction(item, index))
    ) {
        // The same cellSpacing inset is applied on all four sides inside the bordered box.
        AddressItem(
            modifier = Modifier.padding(
                start = Dimens.cellSpacing,
                top = Dimens.cellSpacing,
                end = Dimens.cellSpacing,
                bottom = Dimens.cellSpacing
            ),
            item = item,
        )
    }
}
