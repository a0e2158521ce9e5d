package app.forminput

import androidx.compose.ui.focus.FocusState
import app.ui.model.InputFieldModel

// Reports a focus gain to the field model
class ValidityCallback(private val viewModel: InputFieldModel) : (FocusState) -> Unit {
    override operator fun invoke(it: FocusState) {
        // Only gains are reported; losing focus never calls onFocusChange here.
        if (it.isFocused) viewModel.onFocusChange(true, viewModel.tag)
    }
}
