/*
 * The promo code screen, built from the view model's LiveData, each observed as Compose state with
 * a default until its first value. The scaffold chooses between loading, content and error from
 * three flags. Its content is a scrolling column: the code field, the apply button, then a row for
 * each coupon item.
 */
package coupon.list

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.addresses.AddressScaffold
import app.coupon.cells.CouponAddedCellModel
import app.coupon.cells.CouponHeaderCellModel
import app.forminput.FormInputFieldWithFocus
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.AboutListItem
import app.ui.components.AboutText
import app.ui.components.SubmitButton
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState

/** The promo codes screen: a code to redeem with its apply button, then the account's coupons. */
@Composable
internal fun CouponListScreen(viewModel: CouponListViewModel) {
    // The scaffold's flags come from loading, expanded and visible in that order; all start false,
    // so before any emission none of the three states is set.
    val isLoading by viewModel.loading.observeAsState(false)
    val isContent by viewModel.expanded.observeAsState(false)
    val isError by viewModel.visible.observeAsState(false)
    val toolbar by viewModel.toolbar.observeAsState(AboutToolbarModel())
    val input by viewModel.inputField.observeAsState(InputFieldModel())
    val apply by viewModel.applyButton.observeAsState(SubmitButtonState())
    val items by viewModel.couponItems.observeAsState(emptyList())
    // Remembered so the same requester survives recomposition; it is only handed to the field, and
    // nothing on this screen requests focus.
    val focus = remember { FocusRequester() }
    AppTheme {
        AddressScaffold(isLoading = isLoading, isContent = isContent, isError = isError, toolbar = toolbar) {
            // verticalScroll on a Column composes every coupon row at once, so the list's whole
            // length is drawn.
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = Dimens.contentPadding)) {
                FormInputFieldWithFocus(Modifier.fillMaxWidth().padding(bottom = Dimens.cellSpacing), true, input, focusRequester = focus)
                SubmitButton(Modifier.fillMaxWidth().padding(bottom = Dimens.cellSpacing), apply)
                // Headers use MaterialTheme's onSurface colour, while the rest of the screen uses
                // AppTheme.
                items.forEach { item ->
                    when (item) {
                        is CouponHeaderCellModel -> AboutText(item.cell, MaterialTheme.colors.onSurface)
                        is CouponAddedCellModel -> AboutListItem(menuModel = item.cell)
                    }
                }
            }
        }
    }
}
