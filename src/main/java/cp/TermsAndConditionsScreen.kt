/*
 * Renders an edit form with a toolbar, two input fields and a submit button, fed from an
 * EditFavouriteViewModel. The top composable observes the toolbar and button LiveData with
 * fallback defaults and reads the two field models by value. It then hands plain models to the
 * content composable, which wraps the form in AddressScaffold.
 */
package cp

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import app.favourite.edit.EditFavouriteViewModel

import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState

import app.addresses.AddressScaffold

import app.forminput.FormInputActionRow as DisplayInputField
import app.forminput.FormInputFieldWithFocus as TextInputField
import app.ui.components.SubmitButton

import app.theme.Dimens

@Composable
fun TermsAndConditionsScreen(viewModel: EditFavouriteViewModel) {
    // Until the LiveData first emits, the defaults show an empty toolbar and a button with an
    // empty label that does nothing.
    val toolbarModel = viewModel.screenState.observeAsState(AboutToolbarModel())
    val deleteButtonModel = viewModel.nameState.observeAsState(SubmitButtonState("", onClick = {}))

    OnboardingTermsAndConditionsContent(
        toolbarModel = toolbarModel.value,
        header = viewModel.nameFieldState.value,
        footer = viewModel.addressFieldState.value,
        deleteButtonModel = deleteButtonModel.value,
    )
}

@Composable
fun OnboardingTermsAndConditionsContent(
    toolbarModel: AboutToolbarModel,
    header: InputFieldModel,
    footer: InputFieldModel,
    deleteButtonModel: SubmitButtonState,
) {
    // Content is always shown here, and the error state is always off.
    AddressScaffold(
        isContent = true,
        isError = false,
        toolbar = toolbarModel,
    ) {
        EditFavouriteScreen(header, footer, deleteButtonModel)
    }
}

@Composable
fun EditFavouriteScreen(
    header: InputFieldModel,
    footer: InputFieldModel,
    deleteButtonModel: SubmitButtonState,
) {
    Column(
        modifier = Modifier.padding(
            start = Dimens.contentPadding,
            end = Dimens.contentPadding,
            bottom = Dimens.contentPadding
        )
    ) {
        // Both focus requesters are remembered so the same instances survive recomposition.
        // nextFocusRequester is not passed to the field that follows.
        TextInputField(
            Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.cellSpacing),
            true,
            header,
            focusRequester = remember { FocusRequester() },
            nextFocusRequester = remember { FocusRequester() }
        )
        DisplayInputField(
            Modifier
                .fillMaxWidth()
                .padding(bottom = Dimens.cellSpacing),
            true,
            footer
        )
        // The button spans the full width, with no spacing below it beyond the column's bottom
        // padding.
        SubmitButton(Modifier.fillMaxWidth(), deleteButtonModel)
    }
}
