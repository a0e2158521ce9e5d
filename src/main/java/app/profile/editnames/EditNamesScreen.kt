/*
 * Compose UI for editing the profile's first and last name. EditNamesScreen turns the view model's
 * LiveData into state, using placeholder values until the first emission, and passes plain values
 * to EditNamesContent. EditNamesContent lays out two text fields and a save button inside
 * AddressScaffold. Typing flows back to the view model through the onValueChange callbacks carried
 * by each InputFieldModel. Both ways of saving, the IME Done action and the button, go through a
 * local wrapper that first hides the soft keyboard.
 */
package app.profile.editnames

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.addresses.AddressScaffold
import app.forminput.FormInputTextField
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.components.SubmitButton

@Composable
fun EditNamesScreen(viewModel: EditNamesViewModel) {
    // The enabled and expanded LiveData feed the scaffold's error and content flags. Both start
    // false, so until a status is posted neither error nor content is flagged.
    val isError by viewModel.enabled.observeAsState(initial = false)
    val isContent by viewModel.expanded.observeAsState(initial = false)
    val toolbarModel by viewModel.toolbarModel.observeAsState(initial = AboutToolbarModel())

    // Until the view model emits, the button shows an empty title and does nothing on click.
    val saveButtonModel by viewModel.saveButtonModel.observeAsState(initial = SubmitButtonState(title = "", onClick = {}))

    AppTheme {
        // Reading the MutableState values here subscribes this composable to them, so it
        // recomposes whenever the view model replaces either field model.
        EditNamesContent(
            isError, isContent, toolbarModel,
            viewModel.firstNameState.value, viewModel.lastNameState.value, saveButtonModel
        )
    }
}

@Composable
@OptIn(ExperimentalComposeUiApi::class)
private fun EditNamesContent(
    isError: Boolean,
    isContent: Boolean,
    toolbarModel: AboutToolbarModel,
    firstNameState: InputFieldModel,
    lastNameState: InputFieldModel,
    saveButtonState: SubmitButtonState
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val firstNameFocusRequester = remember { FocusRequester() }
    val lastNameFocusRequester = remember { FocusRequester() }
    val saveFocusRequester = remember { FocusRequester() }
    // Keyed on the controller and the current button state, so a newly posted state, for example
    // isEnabled flipping, yields a fresh lambda that calls that state's onClick rather than an old
    // one.
    val onSave: () -> Unit =
        remember(keyboardController, saveButtonState) {
            { keyboardController?.hide(); saveButtonState.onClick() }
        }

    AddressScaffold(
        isError = isError,
        isContent = isContent,
        toolbar = toolbarModel
    ) {
        FormInputTextField(
            modifier = Modifier
                .padding(horizontal = Dimens.contentPadding)
                .focusOrder(firstNameFocusRequester) {
                    next = lastNameFocusRequester
                },
            enabled = true,
            field = firstNameState,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            focusRequester = firstNameFocusRequester
        )

        Spacer(modifier = Modifier.height(Dimens.cellSpacing))

        FormInputTextField(
            modifier = Modifier
                .padding(horizontal = Dimens.contentPadding),
            enabled = true,
            field = lastNameState,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = { if (saveButtonState.isEnabled) onSave() }),
            focusRequester = lastNameFocusRequester
        )

        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

        SubmitButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.contentPadding)
                .focusTarget()
                .focusRequester(saveFocusRequester),
            saveButtonState.copy(onClick = onSave)
        )
    }

}
