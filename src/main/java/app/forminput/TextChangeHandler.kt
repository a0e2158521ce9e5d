/*
 * Forwards each new text to the change callback together with the field model's current tag.
 */
package app.forminput

import app.ui.model.InputFieldModel

class TextChangeHandler(private val onChange: (String, tag: Any?) -> Unit, private val viewModel: InputFieldModel) : (String) -> Unit {
    override operator fun invoke(newText: String) {
        onChange(newText, viewModel.tag)
    }
}
