/*
 * Renders a history details screen from a user profile view model. HistoryDetailsScreen observes
 * six LiveData values as Compose state, each with a default that is used until a value arrives,
 * and passes them to HistoryDetailsContent inside AppTheme. HistoryDetailsContent gives the three
 * flags and the toolbar model to AddressScaffold. It fills the scaffold's content slot with
 * DetailsFieldList, which draws one row per field model in a scrollable column and ends with the
 * submit button.
 */
package history.details.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.addresses.AddressScaffold
import app.forminput.FormInputActionRow
import app.forminput.FormInputFieldWithFocus
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.components.SubmitButton
import app.userprofile.UserProfileViewModel

@Composable
fun HistoryDetailsScreen(viewModel: UserProfileViewModel) {
    // observeAsState recomposes this function whenever a LiveData emits; each default here is only
    // the value shown before the first emission.
    val isLoading by viewModel.loading.observeAsState(false)
    val isError by viewModel.enabled.observeAsState(false)
    val isContent by viewModel.expanded.observeAsState(false)
    val toolbar by viewModel.toolbarState.observeAsState(AboutToolbarModel())
    val fields by viewModel.personalFields.observeAsState(emptyList())
    // The fallback button has an empty label and a click handler that does nothing, so it stays
    // inert until the view model publishes a real state.
    val logoutButton by viewModel.logoutButtonState.observeAsState(SubmitButtonState("") { })
    AppTheme {
        HistoryDetailsContent(
            isLoading = isLoading,
            isError = isError,
            isContent = isContent,
            toolbarModel = toolbar,
            personalFields = fields,
            logoutButtonState = logoutButton,
        )
    }
}

@Composable
fun HistoryDetailsContent(
    isLoading: Boolean,
    isError: Boolean,
    isContent: Boolean,
    toolbarModel: AboutToolbarModel,
    personalFields: List<InputFieldModel>,
    logoutButtonState: SubmitButtonState,
) {
    AddressScaffold(
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbar = toolbarModel,
    ) {
        DetailsFieldList(
            personalFields,
            logoutButtonState
        )
    }
}

@Composable
fun DetailsFieldList(
    fieldList: List<InputFieldModel>,
    logoutButtonState: SubmitButtonState,
) {
    // The padding comes after verticalScroll, so it sits inside the scrollable area and scrolls
    // with the content; there is no top padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = Dimens.contentPadding, end = Dimens.contentPadding, bottom = Dimens.contentPadding)
    ) {
        // Each field leaves cellSpacing below it and the button adds cellSpacing above itself, so
        // the last field and the button sit two cellSpacing apart.
        fieldList.forEach { field ->
            // A row with an action (the names, e-mail and language rows) opens it when tapped.
            if (field.onClick != null) {
                FormInputActionRow(Modifier.fillMaxWidth().padding(bottom = Dimens.cellSpacing), true, field, field.trailingIcon)
            } else {
            // Rows without an action use the focusable input field, and each row gets its own new
            // FocusRequester.
            FormInputFieldWithFocus(
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = Dimens.cellSpacing),
                true,
                field,
                focusRequester = FocusRequester()
            )
            }
        }
        // The button comes after the loop, so it follows the last field and still appears when the
        // list is empty.
        SubmitButton(
            Modifier
                .padding(top = Dimens.cellSpacing)
                .fillMaxWidth(),
            logoutButtonState
        )
    }
}
