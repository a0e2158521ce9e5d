/*
 * Builds Compose form rows from an InputFieldModel. Each field composable reads the value, hint,
 * error text, tag and callbacks from the model. It wraps its input control in FormInputLabels,
 * which adds an optional uppercase title above and a caption below. Edits and focus changes go
 * back through the model's callbacks together with field.tag, so one handler can serve many
 * fields. Two of the variants chain keyboard focus through a FocusRequester and request focus when
 * the model marks the field focused. The action-row variant makes the field a tap target instead.
 */
package app.forminput

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.theme.Dimens
import app.ui.about.AboutButtonModel
import app.ui.model.InputFieldModel
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.android.awaitFrame

/**
 * Shows an AutoCompleteField fed with field.suggestions. A null value or hint is passed on as "",
 * and onClear goes in as the field's onClick.
 */
@Composable
fun FormInputFieldWithFocus(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    field: InputFieldModel = InputFieldModel(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null
) {
    val value = field.value
    val placeholder = field.hint
    val onValueChange = field.onValueChange
    val onClear = field.onClear
    // An empty errorText counts as no error for the control. FormInputLabels still shows a
    // non-null "" as an empty caption in the error colour.
    val controlError = !field.errorText.isNullOrEmpty()

    FormInputLabels(modifier, field) {
        // When nextFocusRequester is given, moving focus "next" jumps to it. Otherwise focusOrder
        // keeps the default order. Every focus change is reported to the model with this field's
        // tag.
        AutoCompleteField(
            value ?: "",
            placeholder ?: "",
            { onValueChange(it, field.tag) },
            field.suggestions,
            onClick = onClear,
            textFieldModifier = Modifier
                .focusOrder(focusRequester) { nextFocusRequester?.let { next = it } }
                .onFocusChanged { field.onFocusChange(it.isFocused, field.tag) },
            enabled = enabled,
            isError = controlError,
            focusRequester = focusRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions
        )
    }

    // The effect is keyed on Unit, so it runs once per entry into composition. If isFocused goes
    // false and then true again, the effect leaves, comes back and requests focus once more.
    if (field.isFocused) {
        DisposableEffect(Unit) {
            // Focus is requested straight away, with no frame wait and no catch, unlike
            // FormInputTextField.
            focusRequester.requestFocus()
            onDispose { }
        }
    }
}

/**
 * Shows a read-style row whose text field has no focus wiring. Taps reach field.onClick through
 * the surrounding button. With no onClick, the button is disabled. A password field is masked with
 * PasswordVisualTransformation.
 */
@Composable
fun FormInputActionRow(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    field: InputFieldModel = InputFieldModel(),
    action: AboutButtonModel? = null,
) {
    val value = field.value
    val placeholder = field.hint
    val onValueChange = field.onValueChange
    val controlError = !field.errorText.isNullOrEmpty()

    FormInputLabels(modifier, field) {
        Row {
            // Flat, borderless button around the field; clickable only when the model has a click action
            Button(
                onClick = field.onClick ?: {},
                modifier = Modifier.weight(1f),
                enabled = field.onClick != null,
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
                shape = AppTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp)
            ) {
                AutoCompleteTextField(
                    value ?: "",
                    placeholder ?: "",
                    { onValueChange(it, field.tag) },
                    Modifier,
                    null,
                    isError = controlError,
                    enabled = enabled,
                    visualTransformation = if (field.isPassword) PasswordVisualTransformation() else VisualTransformation.None
                )
            }
            // The icon button appears whenever an action is given. If action.onClick is null, it
            // still shows but does nothing when tapped.
            if (action != null) {
                IconButton(
                    onClick = action.onClick ?: {},
                    modifier = Modifier
                        .widthIn(min = Dimens.iconButtonMinWidth)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = Dimens.iconButtonPadding)
                ) {
                    Icon(painter = painterResource(action.icon), contentDescription = null)
                }
            }
        }
    }
}

/**
 * Lays out, top to bottom, the title (uppercased), the content, then one caption line. Note that
 * the caption uses field.subtitle, while the field composables use field.hint as the placeholder.
 */
@Composable
fun FormInputLabels(
    modifier: Modifier = Modifier,
    field: InputFieldModel = InputFieldModel(),
    content: @Composable () -> Unit
) {
    val title = field.title
    val hint = field.subtitle
    val errorText = field.errorText

    Column(modifier = modifier) {
        if (title != null) {
            Text(
                text = title.uppercase(),
                modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_xsmall)),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
        }
        content()
        // The error takes precedence over the subtitle. With errorText "Required" and subtitle
        // "Optional", the caption reads "Required" in the error colour. With errorText null, it
        // reads "Optional" in the secondary colour. With both null, no caption row is drawn.
        if (errorText != null || hint != null) {
            Text(
                text = errorText ?: hint ?: "",
                modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_small)),
                color = if (errorText != null) AppTheme.colors.error else AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Editable text field with optional clear handling, focus chaining and a trailing icon action. The
 * visualTransformation argument is ignored when field.isPassword is true, because masking takes
 * its place.
 */
@Composable
fun FormInputTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    field: InputFieldModel = InputFieldModel(),
    action: AboutButtonModel? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    val value = field.value
    val placeholder = field.hint
    val onValueChange = field.onValueChange
    val onClear = field.onClear
    val controlError = !field.errorText.isNullOrEmpty()

    FormInputLabels(modifier, field) {
        Row {
            // The fifth argument is null when the model has no onClear, so no clear callback is
            // passed.
            AutoCompleteTextField(
                value ?: "",
                placeholder ?: "",
                { onValueChange(it, field.tag) },
                Modifier
                    .weight(1f)
                    .focusOrder(focusRequester) { nextFocusRequester?.let { next = it } }
                    .onFocusChanged { field.onFocusChange(it.isFocused, field.tag) },
                if (onClear == null) null else {
                    {
                        onClear()
                        // Focus goes back to this field after clearing, so the user can type again
                        // at once.
                        focusRequester.requestFocus()
                    }
                },
                isError = controlError,
                enabled = enabled,
                focusRequester = focusRequester,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                visualTransformation = if (field.isPassword) PasswordVisualTransformation() else visualTransformation
            )
            // This follows the same rule as FormInputActionRow: a present action with a null
            // onClick gives a visible icon that does nothing.
            if (action != null) {
                IconButton(
                    onClick = action.onClick ?: {},
                    modifier = Modifier
                        .widthIn(min = Dimens.iconButtonMinWidth)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = Dimens.iconButtonPadding)
                ) {
                    Icon(painter = painterResource(action.icon), contentDescription = null)
                }
            }
        }
    }

    if (field.isFocused) {
        // Unlike the DisposableEffect variant, this launches a coroutine. It runs once while the
        // field stays focused and is cancelled if the field leaves composition.
        LaunchedEffect(Unit) {
            // Waiting one frame lets the focusOrder modifier attach before focus is requested.
            awaitFrame()
            // The requester may not be attached yet
            try {
                // An IllegalStateException here is swallowed, so the row simply stays unfocused
                // rather than crashing.
                focusRequester.requestFocus()
            } catch (e: IllegalStateException) {
            }
        }
    }
}
