package app.forminput

import app.model.AboutButtonModel
import app.theme.AppTheme
import kotlin.jvm.internal.Lambda

internal class IconContent(private val state: AboutButtonModel) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skip only when bits 0, 1 and 3 read exactly 2 (unchanged, not forced) and skipping is
        // allowed.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            Icon(painterResource(state.iconResource, composer, 0), null, null, AppTheme.LocalColors.current.primary(), composer, 56, 4)
        } else composer.skipToGroupEnd()
    }
}
