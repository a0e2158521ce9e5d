package app.ui.model

/** An address field as the address form builds it: typing, focus and clear under the names it gives them. */
fun InputFieldModel(
    value: String?,
    hint: String?,
    tag: Any?,
    isFocused: Boolean,
    onQueryChanged: (String, Any?) -> Unit,
    onFocus: (Boolean, Any?) -> Unit,
    onClear: () -> Unit,
) = InputFieldModel(value = value, hint = hint, tag = tag, isFocused = isFocused, onValueChange = onQueryChanged, onFocusChange = onFocus, onClear = onClear)

/** An address field with its button (add a stop, remove a stop). */
fun AddressInputFieldModel(inputFieldModel: InputFieldModel, buttonModel: app.ui.about.AboutButtonModel?) =
    AddressInputFieldModel(inputFieldModel = inputFieldModel, action = buttonModel)

/** The address form's toolbar: back on the left, its confirm button as the save button. */
fun AboutToolbarModel(backButton: app.ui.about.AboutButtonModel?, confirmButton: SubmitButtonState?) =
    AboutToolbarModel(leftButton = backButton, saveButton = confirmButton)
