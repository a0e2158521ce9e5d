/*
 * Draws the registration email step with Jetpack Compose. EmailScreen reads the view model's
 * toolbar and submit-button sources through ComposeHelpers.collect, each with a default until a
 * value arrives, and reads the email field from a Compose State. EmailScaffold passes these values
 * to ToolbarLayout, with EmailTitle as the title and EmailContent as the body. In EmailContent the
 * keyboard's Done key and the button tap both go through one onContinue lambda, which hides the
 * soft keyboard before running the view model's action.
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
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import com.heytaxi.passengerapp.R

import app.onboarding.email.OnboardingEmailViewModel
import app.ui.components.OutlinedTextField
import app.ui.components.SubmitButton
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import app.ui.theme.Dimens
import app.ui.theme.Taxi
import app.util.ComposeHelpers

@Composable
fun EmailScreen(
    viewModel: OnboardingEmailViewModel
) {
    // Until the toolbar source emits, an empty AboutToolbarModel is shown.
    val toolbarState by ComposeHelpers.collect(viewModel.toolbar, AboutToolbarModel())
    // Delegating to the State makes this composable recompose whenever the email field model
    // changes.
    val emailState by viewModel.email
    // The placeholder button has an empty label, is disabled and does nothing, so nothing can be
    // submitted before the view model supplies the real state.
    val continueButtonState by ComposeHelpers.collect(
        viewModel.submitButton,
        SubmitButtonState("", enabled = false, action = {})
    )

    EmailScaffold(
        toolbar = toolbarState,
        email = emailState,
        continueButton = continueButtonState
    )
}

@Composable
fun EmailScaffold(
    toolbar: AboutToolbarModel,
    email: InputFieldModel,
    continueButton: SubmitButtonState
) {
    ToolbarLayout(
        model = toolbar,
        title = { EmailTitle() }
    ) {
        EmailContent(email, continueButton)
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EmailContent(
    email: InputFieldModel,
    continueButton: SubmitButtonState
) {
    val emailFocusRequester = remember { FocusRequester() }
    val continueButtonFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the keyboard controller and the button state, so a new SubmitButtonState rebuilds
    // the lambda instead of keeping the earlier action.
    val onContinue = remember(keyboardController, continueButton) {
        {
            // The controller is nullable, so hiding is skipped when none is provided.
            keyboardController?.hide()
            continueButton.action.invoke()
        }
    }
    Column(
        modifier = Modifier.padding(Dimens.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null value or hint shows as an empty string. Each edit is forwarded with the field's
        // tag and not applied here, so the shown text changes only once the view model updates
        // email.
        OutlinedTextField(
            value = email.value ?: "",
            placeholder = email.hint ?: "",
            onValueChange = { value: String -> email.onValueChange.invoke(value, email.tag) },
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            textColor = Taxi.colors.inputText,
            focusRequester = emailFocusRequester,
            keyboardOptions = KeyboardOptions(
                autoCorrect = false,
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
                if (continueButton.enabled) {
                    // Done submits only while the button is enabled, so the keyboard cannot
                    // trigger what the disabled button would refuse.
                    onContinue()
                }
            })
        )
        // The copy swaps in onContinue, so a tap on the button also hides the keyboard before the
        // view model's action runs.
        SubmitButton(
            model = continueButton.copy(action = onContinue),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = dimensionResource(id = R.dimen.padding_medium))
                .focusModifier()
                .focusRequester(continueButtonFocusRequester)
        )
    }
}

@Composable
fun EmailTitle() {
    // The title text comes from a string resource and uses the theme's body2 style and primary
    // text colour.
    Text(
        text = stringResource(R.string.registrationEmail_screen_title),
        style = Taxi.typography.body2,
        color = Taxi.colors.textPrimary
    )
}
