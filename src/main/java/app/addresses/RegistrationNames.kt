/*
 * Draws the registration names step: a first name field, a surname field and a continue button.
 * NamesScreen observes the view model's toolbar and button LiveData, each with a default, and
 * reads both name fields from Compose State. NamesScaffold then gives NamesTitle and NamesContent
 * to ToolbarLayout as its top and bottom content. Focus moves from the first name to the surname
 * through focusOrder. The surname's Done key and a button tap both go through a shared onContinue,
 * which hides the soft keyboard and then calls the view model's onClick.
 */
package app.addresses

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusModifier
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.heytaxi.passengerapp.R

import androidx.compose.runtime.livedata.observeAsState
import app.forminput.AutoCompleteTextField as OutlinedTextField
import app.ui.components.SubmitButton
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.theme.AppTheme
import app.theme.Dimens
import app.onboarding.names.OnboardingNameViewModel

@Composable
fun NamesScreen(
    viewModel: OnboardingNameViewModel
) {
    // observeAsState yields the default AboutToolbarModel until the LiveData holds a value.
    val toolbarState by viewModel.toolbarState.observeAsState(AboutToolbarModel())
    // Both name fields are read by delegation, so a change to either one recomposes this screen.
    val firstNameState by viewModel.firstNameState
    val lastNameState by viewModel.lastNameState
    // The disabled placeholder has an empty label and a no-op click, so the button does nothing
    // until the view model posts its state.
    val continueButtonState by viewModel.continueButtonState.observeAsState(
        SubmitButtonState("", isEnabled = false, onClick = {})
    )

    NamesScaffold(
        toolbar = toolbarState,
        firstName = firstNameState,
        lastName = lastNameState,
        continueButton = continueButtonState
    )
}

@Composable
fun NamesScaffold(
    toolbar: AboutToolbarModel,
    firstName: InputFieldModel,
    lastName: InputFieldModel,
    continueButton: SubmitButtonState
) {
    // The title goes in the top slot and the form in the bottom slot.
    ToolbarLayout(
        toolbar = toolbar,
        topContent = { NamesTitle() },
        bottomContent = { NamesContent(firstName, lastName, continueButton) }
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun NamesContent(
    firstName: InputFieldModel,
    lastName: InputFieldModel,
    continueButton: SubmitButtonState
) {

    // Each requester is remembered, so the same instance survives recomposition. The focusOrder
    // link from first name to surname relies on that identity.
    val firstNameFocusRequester = remember { FocusRequester() }
    val surnameFocusRequester = remember { FocusRequester() }
    val continueButtonFocusRequester = remember { FocusRequester() }

    val keyboardController = LocalSoftwareKeyboardController.current

    // The lambda is rebuilt only when the keyboard controller or the button state changes, so it
    // calls the current onClick. Hiding is skipped when the nullable controller is absent.
    val onContinue = remember(keyboardController, continueButton) {
        {
            keyboardController?.hide()
            continueButton.onClick.invoke()
        }
    }

    Column(
        modifier = Modifier.padding(Dimens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No keyboardActions is set here, so the Next key falls to Compose's default handling.
        // That handling moves focus to the next target in the focus order, which is the surname
        // field.
        OutlinedTextField(
            value = firstName.value ?: "",
            hint = firstName.hint ?: "",
            onValueChange = { value: String -> firstName.onValueChange(value, firstName.tag) },
            modifier = Modifier
                .fillMaxWidth()
                // moving on from the first name focuses the surname field
                .focusOrder(firstNameFocusRequester) { next = surnameFocusRequester },
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            focusRequester = firstNameFocusRequester
        )
        // The surname is the last field, so its Done key submits. It does so only while the button
        // is enabled, so the keyboard cannot submit while the button is disabled.
        OutlinedTextField(
            value = lastName.value ?: "",
            hint = lastName.hint ?: "",
            onValueChange = { value: String -> lastName.onValueChange(value, lastName.tag) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_default)),
            singleLine = true,
            focusRequester = surnameFocusRequester,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (continueButton.isEnabled) onContinue()
            })
        )
        // onClick is replaced by onContinue, so a tap hides the keyboard first, taking the same
        // path as the surname's Done key.
        SubmitButton(
            model = continueButton.copy(onClick = onContinue),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_medium))
                .focusModifier()
                .focusRequester(continueButtonFocusRequester)
        )
    }
}

@Composable
fun NamesTitle() {
    // The title string comes from resources and uses AppTheme's body typography and primary text
    // colour.
    Text(
        text = stringResource(R.string.registrationNames_screen_title),
        style = AppTheme.typography.body,
        color = AppTheme.colors.textPrimary
    )
}
