/*
 * Renders the account-switch sheet: the screen observes the view model's account LiveData and
 * passes the current item to a stateless content composable inside the app theme. The content
 * stacks a title above a form section whose body shows the account item and whose header shows a
 * button only when the item carries one.
 */
package accountselector

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import com.heytaxi.passengerapp.R
import app.menu.MenuViewModel
import app.forminput.FormInputSection
import app.theme.AppDimens
import app.theme.AppTheme
import app.theme.AppTypography
import app.ui.about.AboutListItemModel
import app.ui.components.AboutListItem
import app.ui.components.ButtonIcon
import androidx.compose.material.Text

@Composable
fun AccountSelectorScreen(viewModel: MenuViewModel) {
    // Starts from an empty AboutListItemModel so the content can render before the LiveData emits,
    // and each later emission recomposes the screen.
    val accountToSwitchTo by viewModel.accountLiveData.observeAsState(initial = AboutListItemModel())

    AppTheme {
        AccountSelectorContent(accountToSwitchTo)
    }
}

@Composable
fun AccountSelectorContent(
    accountToSwitchTo: AboutListItemModel
) {
    Column(
        Modifier
            .wrapContentHeight()
            .padding(top = AppDimens.topPadding, bottom = AppDimens.sidePadding)

    ) {
        val footerButton = accountToSwitchTo.leftButton

        Text(
            text = stringResource(id = R.string.change_account_selector_title),
            modifier = Modifier
                .padding(
                    start = AppDimens.titlePadding,
                    end = AppDimens.titlePadding,
                    bottom = AppDimens.sidePadding
                ),
            color = AppTheme.colors.textPrimary,
            style = AppTypography.title
        )

        // The header slot gets null when the item has no leftButton, so the section renders
        // without a header; both slots receive a modifier from the section and extend it with
        // their own padding.
        FormInputSection(
            modifier = Modifier.padding(horizontal = AppDimens.sidePadding),
            header = if (footerButton == null) null else { modifier ->
                ButtonIcon(
                    footerButton,
                    AppTheme.colors.textPrimary,
                    modifier.padding(horizontal = AppDimens.sidePadding)
                )
            },
            content = { modifier ->
                AboutListItem(
                    modifier,
                    accountToSwitchTo
                )
            },
            contentDescription = accountToSwitchTo.contentDescription,
        )
    }
}
