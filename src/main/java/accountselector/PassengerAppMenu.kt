/*
 * Builds the passenger app menu as a Material bottom drawer wrapped around the screen's own
 * layout. PassengerAppMenu observes three LiveData streams from MenuViewModel: the open flag, the
 * header model and the item list. It passes the header model and items to MenuContent inside the
 * drawer. MenuContent stacks a header placeholder, the account list, a divider and a scrollable
 * column of MenuItem rows, and each row draws its leading icon through MenuSheet. The drawer
 * follows the view model's open flag, because swipe gestures are turned off.
 */
package accountselector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.BottomDrawer
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.heytaxi.passengerapp.R

import app.ui.about.AboutButtonModel
import app.ui.components.AboutButtonSheet
import accountselector.AccountListWrapper
import app.ui.components.ButtonIcon
import app.ui.components.MenuHeaderContentPlaceholder
import app.ui.components.MenuItemRow
import app.menu.MenuViewModel
import menuitem.MenuItemModel
import app.ui.model.AboutToolbarModel
import app.ui.model.BadgeModel
import app.theme.AppSpacing
import app.theme.AppTheme

/**
 * Draws one menu row. The leading slot takes the modifier handed in by MenuItemRow and adds end
 * padding so the icon and title stay apart. The title is cut to a single line with an ellipsis,
 * and a click goes straight to model.onClick.
 */
@Composable
fun MenuItem(model: MenuItemModel) {
    // A hidden item emits nothing, so it takes no height in the scrolling list and leaves no gap.
    if (model.visible) {
        MenuItemRow(
            modifier = Modifier
                .padding(
                    start = AppSpacing.default,
                    end = AppSpacing.default
                ),
            leadingContent = {
                MenuSheet(
                    modifier = it.padding(end = AppSpacing.iconSpacing),
                    button = model.button,
                    badge = model.badge
                )
            },
            content = {
                Text(
                    text = model.title,
                    modifier = it,
                    style = AppTheme.typography.body,
                    color = AppTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            height = AppSpacing.menuItemHeight,
            onClick = model.onClick
        )
    }
}

@ExperimentalMaterialApi
@Composable
fun PassengerAppMenu(
    menuModel: MenuViewModel,
    layoutContent: @Composable () -> Unit
) {
    // Until each LiveData emits, the menu renders closed, with an empty header model and no items.
    val isMenuOpen by menuModel.menuOpen.observeAsState(initial = false)
    val toolbarModel by menuModel.toolbar.observeAsState(initial = AboutToolbarModel())
    val menuItems by menuModel.menuItemsLiveData.observeAsState(initial = emptyList())
    // Starts closed to match the false initial value of the open flag, so the first effect run
    // doesn't animate.
    val state = rememberBottomDrawerState(BottomDrawerValue.Closed)
    // Expand or close the drawer whenever the menu open flag changes
    LaunchedEffect(key1 = isMenuOpen) {
        // The effect restarts on every change of isMenuOpen, and the restart cancels coroutines
        // launched in the previous run. A fast open-then-close therefore stops the expand
        // animation and closes instead.
        when {
            isMenuOpen -> launch(Dispatchers.Main) { state.expand() }
            else -> launch(Dispatchers.Main) { state.close() }
        }
    }
    // With gestures disabled, the user can't swipe the drawer open or shut, so its position
    // changes only through the effect above.
    BottomDrawer(
        drawerContent = {
            MenuContent(
                headerModel = toolbarModel,
                items = menuItems,
                onAction = menuModel::onProfileItemSelected
            )
        },
        drawerState = state,
        gesturesEnabled = false,
        drawerElevation = 0.dp
    ) {
        // The caller's screen content is drawn as the drawer's body, behind the drawer sheet.
        layoutContent.invoke()
    }
}

/**
 * The header model feeds AccountListWrapper rather than the placeholder header. onAction becomes
 * that list's manage-account click.
 */
@Composable
fun MenuContent(
    headerModel: AboutToolbarModel,
    items: List<MenuItemModel>,
    onAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MenuHeaderContentPlaceholder()
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_xsmall)))
        AccountListWrapper(
            model = headerModel,
            onManageAccountClicked = onAction::invoke
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_default)))
        Divider(
            modifier = Modifier
                .padding(start = AppSpacing.default, end = AppSpacing.default),
            color = AppTheme.colors.divider
        )
        Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.padding_xxsmall)))
        // Only the item list scrolls; the header, account list and divider above it stay fixed at
        // the top of the drawer.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Items render in list order, and MenuItem skips any that are not visible.
            items.forEach { item ->
                MenuItem(model = item)
            }
        }
    }
}

/**
 * The icon is copied with a fixed iconSize so every row shows the same size whatever the model
 * holds. Its semantics are cleared, so accessibility services read the row title, not the icon.
 */
@Composable
fun MenuSheet(
    modifier: Modifier,
    button: AboutButtonModel,
    badge: BadgeModel
) {
    AboutButtonSheet(
        modifier = modifier,
        sheetModifier = Modifier.padding(
            top = AppSpacing.small,
            end = AppSpacing.small,
            bottom = AppSpacing.small
        ),
        backgroundColor = AppTheme.colors.surface,
        badge = badge,
        header = {
            ButtonIcon(
                model = button.copy(iconSize = AppSpacing.iconSize),
                tint = AppTheme.colors.textPrimary,
                modifier = Modifier.clearAndSetSemantics {}
            )
        }
    )
}
