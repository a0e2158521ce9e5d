/*
 * Renders place-selection inputs from observed LiveData: a selected address shown as an
 * AddressField, and an action button whose face is a read-only AddressField. Both callers hand an
 * AddressFieldState to AddressField, which draws a bordered single-line TextField and passes
 * edits, clears and focus gains back through the state's callbacks. AddressField shares one
 * FocusRequester among its clear button, its focus effect and the field itself.
 */
package app.forminput

import android.annotation.SuppressLint
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.theme.AppTheme
import app.ui.model.AddressFieldState
import app.ui.model.PickupSearchItemButtonModel
import androidx.compose.ui.res.painterResource
import app.theme.Typography
import com.heytaxi.passengerapp.R

/** Shows the address field while the model has a value. */
@Composable
fun ShowSelectedPlace(model: LiveData<AddressFieldState>) {
    // Draws nothing until the LiveData holds a non-null value.
    val address = model.observeAsState().value ?: return
    // Padding is horizontal only, with zero top and bottom.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(
            dimensionResource(R.dimen.padding_default),
            0.dp,
            dimensionResource(R.dimen.padding_default),
            0.dp
        )
    ) {
        AddressField(address)
    }
}

/**
 * Draws a flat, transparent button whose content is a disabled AddressField showing the button
 * text, so it looks like an address field but taps reach the button's onClick.
 */
@Composable
@SuppressLint("UnrememberedMutableState")
fun ShowActionButton(model: LiveData<PickupSearchItemButtonModel>) {
    // The `?.` calls below are still needed because a delegated property cannot be smart-cast
    // after this null check.
    val button by model.observeAsState()
    if (button == null) return
    Button(
        modifier = Modifier.padding(
            dimensionResource(R.dimen.padding_default),
            0.dp,
            dimensionResource(R.dimen.padding_default),
            0.dp
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
        contentPadding = PaddingValues(0.dp),
        shape = AppTheme.shapes.small,
        onClick = button?.onClick ?: {},
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
        )
    ) {
        // A new state is built on every recomposition without remember, which is what the lint
        // suppression covers. Because enabled is false, no clear icon appears and the text cannot
        // be edited.
        AddressField(
            AddressFieldState(
                text = mutableStateOf(TextFieldValue(text = button?.text ?: "")),
                enabled = false
            )
        )
    }
}

/**
 * Single-line text field that shows the model's label as placeholder
 * and a clear button while it holds text and can be cleared.
 */
@Composable
fun AddressField(
    model: AddressFieldState,
    modifier: Modifier = Modifier,
) {
    // The focus tag is captured on first composition, so onFocused keeps reporting that tag even
    // if model.focusTag changes later.
    val focusTagState = remember { mutableStateOf(model.focusTag) }
    // Remembered so the clear button, the focus effect and the field all target the same requester
    // across recompositions.
    val focusRequester = remember { FocusRequester() }
    // For example, text "Main St" with onClear set on an enabled field shows the icon, while empty
    // text gives null and leaves no icon slot.
    val trailingIcon: (@Composable () -> Unit)? =
        if (model.text.value.text.isNotEmpty() && model.onClear != null && model.enabled) {
            @Composable {
                // Focus is requested again after clearing so the user can keep typing in this
                // field.
                IconButton(
                    onClick = {
                        model.onClear?.invoke()
                        focusRequester.requestFocus()
                    },
                    content = {
                        Icon(
                            painterResource(R.drawable.ic_clear),
                            contentDescription = null,
                            tint = AppTheme.colors.textSecondary
                        )
                    }
                )
            }
        } else null
    // A null label leaves the field without a placeholder; inside run, this is the label text.
    val label: (@Composable () -> Unit)? = model.label?.run {
        @Composable {
            Text(
                this,
                color = AppTheme.colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = Typography.regularTypeStyles.bodyMedium
            )
        }
    }
    // The indicator line is transparent in every state, and the border below draws the outline
    // instead. Disabled text uses the same colour as enabled text.
    val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = AppTheme.colors.primary,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        cursorColor = AppTheme.colors.accent,
        textColor = AppTheme.colors.onPrimary,
        disabledTextColor = AppTheme.colors.onPrimary,
    )
    val textFieldStyle = Typography.regularTypeStyles.bodyMedium
    // The field only shows model.text, so if onValueChange is null, typed edits are dropped.
    TextField(
        value = model.text.value,
        modifier = modifier
            .fillMaxWidth()
            .border(1.dp, AppTheme.colors.divider, AppTheme.shapes.small)
            .focusRequester(focusRequester)
            .onFocusChanged {
                // This fires on each gain of focus and never on loss.
                if (it.isFocused) model.onFocused?.invoke(focusTagState.value)
            }
        ,
        enabled = model.enabled,
        onValueChange = { newText: TextFieldValue -> model.onValueChange?.invoke(newText) },
        trailingIcon = trailingIcon,
        placeholder = label,
        singleLine = true,
        textStyle = textFieldStyle,
        colors = colors,
        shape = AppTheme.shapes.small,
    )
    // Moves focus into the field once it is shown as focused and enabled
    if (model.isFocused && model.enabled) {
        // With the Unit key, focus is requested once per entry into this branch, and again only
        // after the condition turns false and then true.
        DisposableEffect(Unit) {
            focusRequester.requestFocus()
            // Nothing needs releasing.
            onDispose { }
        }
    }
}
