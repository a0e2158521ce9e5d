package app.ui.button

import androidx.annotation.DrawableRes
import app.ui.model.SubmitButtonState

/** An icon button ([image], [onClick]), as the address form builds it. */
fun AboutButtonModel(@DrawableRes image: Int, onClick: () -> Unit) = app.ui.about.AboutButtonModel(icon = image, onClick = onClick)

/** A text button of a toolbar, as the address form builds it: the screen's main button. */
fun TextButtonModel(text: String, isEnabled: Boolean, onClick: () -> Unit) = SubmitButtonState(title = text, isEnabled = isEnabled, onClick = onClick)
