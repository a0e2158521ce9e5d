/*
 * Renders the tip selection screen from a tips view model. TipsScreen turns the view model's
 * LiveData streams into Compose state and passes them, inside AppTheme, to TipsContent.
 * TipsContent hands the loading and content flags and the toolbar to RiderContent. Its body stacks
 * a subtitle, a two-column grid of tip cards and a submit button. Each card takes its look and
 * enabled state from its TipItem and calls the item's action when clicked, so any change in
 * selection can only reach the screen through a new list from the view model.
 */
package app.ui.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.theme.AppTheme
import app.theme.Dimensions
import app.tips.menu.DefaultTipMenuViewModel
import app.tips.model.TipItem
import app.ui.about.AboutTextModel
import app.ui.components.AboutText
import app.ui.components.SubmitButton
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.ui.screen.RiderContent

import com.heytaxi.passengerapp.R

@Composable
fun TipsScreen(viewModel: DefaultTipMenuViewModel) {
    // Both flags start false, so RiderContent gets no active state until the view model emits.
    // The view model posts status 1 while loading and 0 once the choices are in.
    val isLoading by viewModel.loading.observeAsState(initial = false)
    // The content flag is read from the view model's expanded stream.
    val isContent by viewModel.expanded.observeAsState(initial = false)
    val toolbar by viewModel.toolbarState.observeAsState(initial = AboutToolbarModel())
    // The grid starts with an empty list, and a null posted later is also passed on as an empty
    // list, so the grid then shows no cards.
    val items by viewModel.bridaTorState.observeAsState(initial = mutableListOf())
    // Until the view model emits, the button has an empty title and its click does nothing.
    val submitButton by
        viewModel.saveButtonState.observeAsState(
            initial = SubmitButtonState(
                title = "",
                onClick = {},
            )
        )

    AppTheme {
        // The tips view model posts no error status, so the no-internet state never shows.
        TipsContent(
            isLoading = isLoading,
            isContent = isContent,
            isNoInternet = false,
            toolbarModel = toolbar,
            tipItems = items ?: emptyList(),
            saveButtonModel = submitButton
        )
    }
}

/**
 * The Box has a fixed size and stacks its children, so the check icon, drawn after the Button,
 * lies over the button's top end corner.
 */
@Composable
private fun TipCard(
    modifier: Modifier = Modifier,
    tip: TipItem
) = Box(
    modifier = modifier
        .width(Dimensions.TIP_CARD_WIDTH)
        .height(Dimensions.TIP_CARD_HEIGHT)
) {
    // All three elevations are 0, so selected and unselected cards differ only in fill and border
    // colour. The click lambda is remembered per tip and rebuilt only when the TipItem stops being
    // equal to the last one. A disabled tip ignores clicks.
    Button(
        modifier = Modifier
            .fillMaxSize(),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor =
                if (tip.selected) {
                    // A selected tip gets a primary fill and a primary border, while an unselected
                    // tip gets a surface fill and a divider-coloured border.
                    AppTheme.colors.primary
                } else {
                    AppTheme.colors.surface
                }
        ),
        shape = RoundedCornerShape(Dimensions.RADIUS),
        border = BorderStroke(
            width = 1.dp,
            color = if (tip.selected) AppTheme.colors.primary else AppTheme.colors.divider
        ),
        enabled = tip.enabled,
        onClick = remember(tip) { { tip.action() } }
    ) {
        Text(text = tip.title)
    }
    if (tip.selected) {
        // Check mark in the top end corner of a selected tip
        Icon(
            modifier = Modifier
                .padding(
                    top = Dimensions.CHECK_ICON_PADDING,
                    end = Dimensions.CHECK_ICON_PADDING
                )
                .align(Alignment.TopEnd),
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = null,
            tint = AppTheme.colors.accent
        )
    }
}

/**
 * The divider separates the subtitle from the grid below it.
 */
@Composable
private fun TipsSubtitle(aboutTextModel: AboutTextModel) = Column {
    AboutText(aboutTextModel, AppTheme.colors.textPrimary)
    Divider(color = AppTheme.colors.divider)
}

/**
 * Two fixed columns fill the rows in order, so 5 tips give three rows with the fifth card alone in
 * the left column. The cells are composed lazily as they scroll into view.
 */
@Composable
private fun TipsList(
    modifier: Modifier = Modifier,
    tipItems: List<TipItem>
) = LazyVerticalGrid(
    columns = GridCells.Fixed(2),
    contentPadding = PaddingValues(
        start = Dimensions.GRID_HORIZONTAL_PADDING,
        top = Dimensions.GRID_VERTICAL_PADDING,
        end = Dimensions.GRID_HORIZONTAL_PADDING,
        bottom = Dimensions.GRID_VERTICAL_PADDING
    ),
    modifier = modifier
) {
    // No key is given, so cells are tracked by their position in the list.
    items(tipItems) { item ->
        TipCard(
            tip = item
        )
    }
}

@Composable
private fun TipsContent(
    isLoading: Boolean,
    isContent: Boolean,
    isNoInternet: Boolean,
    toolbarModel: AboutToolbarModel,
    tipItems: List<TipItem>,
    saveButtonModel: SubmitButtonState
) = RiderContent(
    isLoading = isLoading,
    isContent = isContent,
    isNoInternet = isNoInternet,
    toolbarModel = toolbarModel,
) {
    // This horizontal padding applies to the subtitle, grid and button, and the grid adds its own
    // horizontal content padding inside it.
    Column(
        modifier = Modifier
            .padding(horizontal = Dimensions.CONTENT_HORIZONTAL_PADDING)
    ) {
        Column {
            TipsSubtitle(
                aboutTextModel = AboutTextModel(stringResource(id = R.string.tips_screen_subtitle))
            )
            // With weight 1, the grid is measured after the subtitle and the button and gets all
            // the height left over. The button therefore stays at the bottom while the grid
            // scrolls.
            TipsList(
                modifier = Modifier
                    .weight(1f),
                tipItems = tipItems
            )
            // The button spans the full padded width and keeps a gap below it.
            SubmitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimensions.BUTTON_BOTTOM_PADDING),
                model = saveButtonModel
            )
        }
    }
}
