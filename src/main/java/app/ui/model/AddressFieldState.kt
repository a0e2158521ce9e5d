package app.ui.model

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * An address text field: its text, the placeholder label, whether it takes input or has focus,
 * and its callbacks. onFocused receives focusTag.
 */
data class AddressFieldState(
    val text: MutableState<TextFieldValue>,
    val label: String? = null,
    val enabled: Boolean = true,
    val isFocused: Boolean = false,
    val focusTag: Any? = null,
    val onFocused: ((Any?) -> Unit)? = null,
    val onValueChange: ((TextFieldValue) -> Unit)? = null,
    val onClear: (() -> Unit)? = null,
    val onDismiss: () -> Unit = {}
)
