package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.model.InputFieldModel

/**
 * Shows the current value of [state] with [showContentBox].
 */
class InputFieldContent(
    val state: MutableState<InputFieldModel>,
) {
    @Composable
    operator fun invoke() {
        // The field is read when this runs, so it always shows the latest model.
        showContentBox(state.value)
    }
}
