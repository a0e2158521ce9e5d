package app.ui.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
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

import app.about.model.AboutTextModel
import app.tips.menu.DefaultTipMenuViewModel
import app.tips.model.TipItem
import app.ui.component.AboutContentText
import app.ui.component.SubmitButton
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.ui.screen.RiderContent
import app.ui.theme.Dimensions
import app.ui.theme.RevealTheme

import com.heytaxi.passengerapp.R

@Composable
fun TipsScreen(viewModel: DefaultTipMenuViewModel) {
    // All three flags start false, so RiderContent gets no active state until the view model
    // emits.
    val isLoading by viewModel.isLoading.observeAsState(initial = false)
    val isContent by viewModel.isContent.observeAsState(initial = false)
    val isError by viewModel.isError.observeAsState(initial = false)
    val toolbar by viewModel.toolbarState.observeAsState(initial = AboutToolbarModel())
    // An empty initial list renders a grid with no cards before the first emission.
    val items by viewModel.items.observeAsState(initial = mutableListOf())
    // Until the view model emits, the button shows an empty title and clicks do nothing.
    val submitButton by
        viewModel.saveButtonState.observeAsState(
            initial = SubmitButtonState(
                title = "",
                onClick = {},
            )
        )

    RevealTheme {
        // The view model's error flag is passed on as the no-internet state.
        TipsContent(
            isLoading = isLoading,
            isContent = isContent,
            isNoInternet = isError,
            toolbarModel = toolbar,
            tipItems = items,
            saveButtonModel = submitButton
        )
    }
}

@Composable
private fun TipCard(
    modifier: Modifier = Modifier,
    tip: TipItem
) = Box(
    modifier = modifier
        .width(Dimensions.TIP_CARD_WIDTH)
        .height(Dimensions.TIP_CARD_HEIGHT)
) {
    // Elevation is zero in every state so the cards stay flat. The click lambda is remembered with
    // tip as its key, so a new one is made only when tip changes.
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
                if (tip.isSelected) {
                    // The selected border uses the same colour, so a selected card shows no
                    // separate outline.
                    RevealTheme.colors.primary
                } else {
                    RevealTheme.colors.surface
                }
        ),
        shape = RoundedCornerShape(Dimensions.RADIUS),
        border = BorderStroke(
            width = 1.dp,
            color = if (tip.isSelected) RevealTheme.colors.primary else RevealTheme.colors.line
        ),
        enabled = tip.isEnabled,
        onClick = remember(tip) { { tip.onClick() } }
    ) {
        Text(text = tip.title)
    }
    // Drawn after the Button so that, inside the Box, the icon sits on top of it.
    if (tip.isSelected) {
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
            tint = RevealTheme.colors.accent
        )
    }
}

@Composable
private fun TipsSubtitle(aboutTextModel: AboutTextModel) = Column {
    AboutContentText(aboutTextModel, RevealTheme.colors.text, 0)
    Divider(color = RevealTheme.colors.line)
}

/**
 * Two fixed columns; each card's size comes from Dimensions, not from the column width.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TipsList(
    modifier: Modifier = Modifier,
    tipItems: List<TipItem>
) = LazyVerticalGrid(
    cells = GridCells.Fixed(2),
    contentPadding = PaddingValues(
        start = Dimensions.GRID_HORIZONTAL_PADDING,
        top = Dimensions.GRID_VERTICAL_PADDING,
        end = Dimensions.GRID_HORIZONTAL_PADDING,
        bottom = Dimensions.GRID_VERTICAL_PADDING
    ),
    modifier = modifier
) {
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
    Column(
        modifier = Modifier
            .padding(horizontal = Dimensions.CONTENT_HORIZONTAL_PADDING)
    ) {
        Column {
            TipsSubtitle(
                aboutTextModel = AboutTextModel(stringResource(id = R.string.tips_screen_subtitle))
            )
            // weight(1f) gives the grid whatever height the subtitle and button leave over, which
            // keeps SubmitButton pinned below it.
            TipsList(
                modifier = Modifier
                    .weight(1f),
                tipItems = tipItems
            )
            SubmitButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimensions.BUTTON_BOTTOM_PADDING),
                model = saveButtonModel
            )
        }
    }
}
