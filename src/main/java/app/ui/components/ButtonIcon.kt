/*
 * Draws an AboutButtonModel's drawable at the model's iconSize, or at Dimens.iconSize when that is
 * null. The wrapper depends on whether the model has a click action.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.theme.Dimens
import app.ui.about.AboutButtonModel

/**
 * The model's icon, tinted; clickable only when the model has an onClick.
 */
@Composable
fun ButtonIcon(model: AboutButtonModel, tint: Color, modifier: Modifier = Modifier) {
    val icon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = model.icon),
            contentDescription = model.contentDescription,
            tint = tint,
            modifier = Modifier.size(model.iconSize ?: Dimens.iconSize)
        )
    }
    val onClick = model.onClick
    if (onClick != null) {
        // With an action, the icon sits in an IconButton, which adds a touch target and ripple.
        // Without one, a plain Box holds it, so it does not take taps. The caller's modifier goes
        // on whichever wrapper is used.
        IconButton(onClick = onClick, modifier = modifier) { icon() }
    } else {
        Box(modifier = modifier) { icon() }
    }
}
