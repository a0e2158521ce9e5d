/*
 * A composable callable that draws the icon resource held by an AboutButtonModel, tinted with the
 * theme's primary color and with no content description.
 */
package app.forminput

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.ui.about.AboutButtonModel
import app.theme.AppTheme

internal class IconContent(private val state: AboutButtonModel) {
    @Composable
    operator fun invoke() {
        Icon(painterResource(state.icon), null, tint = AppTheme.colors.primary)
    }
}
