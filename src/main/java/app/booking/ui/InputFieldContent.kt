package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui.model.InputFieldModel

/**
 * Shows the current value of [state] with [showContentBox].
 */
class InputFieldContent(
    val state: MutableState<InputFieldModel>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer1: Composer, changed: Int) {
        // Skips only when changed and 11 is exactly 2. A value of 3 has the low bit set and always
        // redraws.
        if (changed and 11 xor 2 == 0 && composer1.skipping) {
            composer1.skipToGroupEnd()
        } else {
            // The field is read when the lambda runs, so it always shows the latest model.
            showContentBox(state.value, composer1, 8)
        }
    }
}
