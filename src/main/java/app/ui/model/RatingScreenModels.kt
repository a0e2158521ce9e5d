package app.ui.model

/** An input field as the rating screen builds it: its change action takes the text alone. */
fun InputFieldModel(
    value: String?,
    hint: String?,
    maxCount: Int?,
    onValueChange: (String) -> Unit,
) = InputFieldModel(value = value, hint = hint, maxCount = maxCount, onValueChange = { text: String, _: Any? -> onValueChange(text) })

/** The submit button as the rating screen builds it: [shouldEnable] is whether it may be pressed. */
fun SubmitButtonState(title: String, isLoading: Boolean, shouldEnable: Boolean, onClick: () -> Unit) =
    SubmitButtonState(title = title, isLoading = isLoading, isEnabled = shouldEnable, onClick = onClick)

/** The submit button under the name [text] gives its title. */
fun SubmitButtonState(text: String, onClick: () -> Unit) = SubmitButtonState(title = text, onClick = onClick)
