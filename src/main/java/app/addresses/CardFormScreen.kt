/*
 * Shows the add-card form from the view model's six field states and its toolbar and save button
 * states. Content appears only while the view model's expanded LiveData is true. Before it emits,
 * false is used, so only the toolbar shows. Each field gets a focus requester that points on to
 * the next field's, so the keyboard's next action walks the form in list order.
 */
package app.addresses

import addpaymentmethod.AddPaymentMethodViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.input.KeyboardType
import app.forminput.FormInputFieldWithFocus
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.SubmitButton

/**
 * The add-card form: the view model's six fields in typing order (name, number, expiry, CVC,
 * country, postal code) under its toolbar, and its save button.
 */
@Composable
internal fun CardFormScreen(viewModel: AddPaymentMethodViewModel) {
    val isContent by viewModel.expanded.observeAsState(false)
    // The order of this list is both the on-screen order and the focus chain, so reordering fields
    // changes both.
    val fields = listOf(viewModel.nameFieldState, viewModel.cardNumberFieldState, viewModel.expiryFieldState,
        viewModel.cvcFieldState, viewModel.countryFieldState, viewModel.postalCodeFieldState).map { it.value }
    // Remembered once, with one requester per field, and sized by the list at first composition.
    val focus = remember { List(fields.size) { FocusRequester() } }
    AppTheme {
        AddressScaffold(isContent = isContent, isError = false, toolbar = viewModel.toolbarState.value) {
            Column(
                Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = Dimens.contentPadding)
            ) {
                // Field i moves focus to focus[i + 1]. For the postal code (i = 5), getOrNull(6)
                // gives null, so the chain ends there.
                fields.forEachIndexed { i, field ->
                    FormInputFieldWithFocus(
                        Modifier.fillMaxWidth().padding(bottom = Dimens.cellSpacing),
                        true,
                        field,
                        KeyboardOptions(keyboardType = if (field.isNumeric) KeyboardType.Number else KeyboardType.Text),
                        focusRequester = focus[i],
                        nextFocusRequester = focus.getOrNull(i + 1)
                    )
                }
                // The save button sits inside the scrolling column, below the last field.
                SubmitButton(Modifier.padding(top = Dimens.cellSpacing).fillMaxWidth(), viewModel.saveButtonState.value)
            }
        }
    }
}
