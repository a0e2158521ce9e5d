/*
 * Renders the payment-methods view model's LiveData in Compose. The status flags and toolbar go to
 * AddressScaffold, which holds a scrolling column of method rows followed by the add-card button.
 */
package payments

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.addresses.AddressScaffold
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.AboutListItem
import app.ui.components.SubmitButton
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState

/** The saved payment methods, one row each, above the add-card button. */
@Composable
fun ManagePaymentMethodsScreen(viewModel: ManagePaymentMethodsViewModel) {
    // The scaffold's loading, content and error flags are read from loading, expanded and visible.
    // Each one is false until its LiveData first holds a value.
    val isLoading by viewModel.loading.observeAsState(false)
    val isContent by viewModel.expanded.observeAsState(false)
    val isError by viewModel.visible.observeAsState(false)
    val toolbar by viewModel.toolbar.observeAsState(AboutToolbarModel())
    // The list is empty until the view model posts it.
    val methods by viewModel.paymentMethods.observeAsState(emptyList())
    val addButton by viewModel.addButton.observeAsState(SubmitButtonState())
    AppTheme {
        AddressScaffold(isLoading = isLoading, isContent = isContent, isError = isError, toolbar = toolbar) {
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(horizontal = Dimens.contentPadding)) {
                // Rows keep the list's order, and with no methods only the button shows.
                methods.forEach { AboutListItem(menuModel = it) }
                SubmitButton(Modifier.fillMaxWidth().padding(vertical = Dimens.cellSpacing), addButton)
            }
        }
    }
}
