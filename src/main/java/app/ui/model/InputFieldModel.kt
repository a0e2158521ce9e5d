package app.ui.model

import androidx.annotation.DrawableRes
import app.ui.about.AboutButtonModel

/**
 * Simple input field model.
 *
 * @param title Optional title for the input field.
 * @param subtitle Optional subtitle for the input field.
 * @param value The current value of the field.
 * @param hint Hint shown when the field is empty.
 * @param maxCount Maximum allowed character count.
 * @param tag User-defined identifier.
 * @param errorText Error message to display if needed.
 * @param isFocused Whether the field is currently focused.
 * @param isEnabled Whether the input field is editable.
 * @param onValueChange Callback for value change, providing the new value.
 * @param onFocusChange Callback for focus change, providing focus state.
 * @param suggestions Optional suggestions, if applicable.
 * @param trailingIcon Trailing [AboutButtonModel] model.
 * @param onClick Callback for clicking.
 * @param onClear Callback for clear action.
 * @param isPassword Whether the value is masked as a password.
 * @param leadingIcon Drawable shown before the value, e.g. the card brand.
 * @param isNumeric Whether the keyboard offers digits only.
 */

data class InputFieldModel(
  val title: String? = null,
  val subtitle: String? = null,
  val value: String? = null,
  val hint: String? = null,
  val maxCount: Int? = null,
  val tag: Any? = null,
  val errorText: String? = null,
  val isFocused: Boolean = false,
  val isEnabled: Boolean = true,
  val onValueChange: (String, Any?) -> Unit = NoOpValueChange,
  val onFocusChange: (Boolean, Any?) -> Unit = NoOpFocusChange,
  val suggestions: List<String> = emptyList(),
  val trailingIcon: AboutButtonModel? = null,
  val onClick: (() -> Unit)? = null,
  val onClear: (() -> Unit)? = null,
  val isPassword: Boolean = false,
  @DrawableRes val leadingIcon: Int? = null,
  val isNumeric: Boolean = false
)
