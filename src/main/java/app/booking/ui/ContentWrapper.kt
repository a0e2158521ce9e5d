package app.booking.ui

import androidx.compose.runtime.Composable
import app.ui.model.InputFieldModel

/**
 * Draws [showContentBox] for [model] when invoked.
 */
class ContentWrapper(
    val model: InputFieldModel,
) {
    @Composable
    operator fun invoke() {
        showContentBox(model)
    }
}
