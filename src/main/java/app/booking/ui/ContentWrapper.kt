package app.booking.ui

import androidx.compose.runtime.Composer
import app.ui.model.InputFieldModel

/**
 * Recomposes [showContentBox] with its original arguments.
 */
class ContentWrapper(
    val model: InputFieldModel,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * Recomposes with the flags captured at the first call plus bit 1. The changed argument passed
     * here is ignored.
     */
    override fun invoke(composer1: Composer, changed: Int) {
        showContentBox(model, composer1, changedFlags or 1)
    }
}
