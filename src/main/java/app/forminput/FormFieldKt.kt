package app.forminput

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import app.theme.Dimens
import app.theme.LocalAppColors
import app.ui.model.InputFieldModel
import app.ui.model.SubmitButtonState
import booking.driver.DriverDetails

/**
 * A form field: one the passenger taps to edit elsewhere (it has an onClick) shows its title, its
 * value (or hint) and its error in a row that takes the tap; any other is a text field. Nothing is drawn for a missing field.
 */
@Composable
fun FormInputField(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    formInput: InputFieldModel?
) {
    val field = formInput ?: return
    val onClick = field.onClick
    if (onClick != null) {
        Column(modifier = modifier.clickable(enabled = enabled, onClick = onClick)) {
            field.title?.let { Text(text = it, color = LocalAppColors.current.textSecondary) }
            Text(text = field.value?.takeIf { it.isNotEmpty() } ?: field.hint.orEmpty(), color = LocalAppColors.current.textPrimary)
            field.errorText?.let { Text(text = it, color = LocalAppColors.current.error) }
        }
    } else {
        FormInputFieldWithFocus(modifier = modifier, enabled = enabled, field = field, focusRequester = remember { FocusRequester() })
    }
}

/** [FormInputFieldWithFocus] for a field that may be missing (then nothing is drawn). */
@Composable
fun FormInputFieldWithFocus(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    formInput: InputFieldModel?,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null
) {
    val field = formInput ?: return
    FormInputFieldWithFocus(modifier, enabled, field, keyboardOptions, keyboardActions, focusRequester, nextFocusRequester)
}

/** The form's main button: its title, a progress indicator while it is loading, its click. */
@Composable
fun FormInputFieldActionRow(
    actionModifier: Modifier = Modifier,
    actions: SubmitButtonState
) {
    Button(onClick = actions.onClick, modifier = actionModifier, enabled = actions.isEnabled && !actions.isLoading) {
        if (actions.isLoading) CircularProgressIndicator() else Text(actions.title)
    }
}

/** A text button for a secondary action of a form (e.g. scheduling). */
@Composable
fun TextActionButton(
    modifier: Modifier = Modifier,
    state: SubmitButtonState,
    textStyle: TextStyle,
    isLoading: Boolean
) {
    TextButton(onClick = state.onClick, modifier = modifier, enabled = state.isEnabled && !isLoading) {
        Text(text = state.title, style = textStyle)
    }
}

/**
 * A summary row (e.g. the payment and fare of an order): its icon, its description and the
 * placeholder under it; a tap runs its onClick.
 */
@Composable
fun DriverDetailsView(
    modifier: Modifier = Modifier,
    driver: DriverDetails
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = driver.onClick)
            .semantics { driver.summaryContentDescription?.let { contentDescription = it } },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(driver.logo), contentDescription = null)
        Column(modifier = Modifier.padding(start = Dimens.iconSpacing)) {
            Text(text = driver.description, color = LocalAppColors.current.textPrimary)
            driver.descriptionPlaceholder?.let { Text(text = it, color = LocalAppColors.current.textSecondary) }
        }
    }
}
