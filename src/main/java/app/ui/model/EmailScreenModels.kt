package app.ui.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp

/** An input field as the e-mail screen builds it: its change action takes the text alone. */
fun InputField(
    title: String? = null,
    value: String = "",
    hint: String? = null,
    onValueChange: (String) -> Unit = {},
    onClear: (() -> Unit)? = null,
) = InputFieldModel(title = title, value = value, hint = hint, onValueChange = { text, _ -> onValueChange(text) }, onClear = onClear)

/** An icon button as the e-mail screen builds it, its drawable named [iconRes]. */
fun AboutButtonModel(
    @DrawableRes iconRes: Int,
    iconSize: Dp? = null,
    contentDescription: String? = null,
    onClick: (() -> Unit)? = null,
) = app.ui.about.AboutButtonModel(icon = iconRes, contentDescription = contentDescription, iconSize = iconSize, onClick = onClick)

/** A toolbar whose one [button] is the back button on its left. */
fun AboutToolbarModel(title: String?, button: app.ui.about.AboutButtonModel?) = AboutToolbarModel(title = title, leftButton = button)

/** A list row as the e-mail screen's banner builds it, with its button on the right. */
fun AboutListItemModel(
    title: String = "",
    subtitle: String? = null,
    trailingButton: app.ui.about.AboutButtonModel? = null,
) = app.ui.about.AboutListItemModel(title = title, subtitle = subtitle, rightButton = trailingButton)

/** The banner colours the e-mail screen names: yellow warns, green confirms. */
object BannerType {
    val YELLOW = NotificationType.Warning
    val GREEN = NotificationType.Positive
}
