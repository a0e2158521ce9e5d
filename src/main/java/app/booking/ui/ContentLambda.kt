/*
 * Draws BannerIcon around Composables.contentSlot and backs Composables.previewSlot, so
 * previewSlot always nests contentSlot.
 */
package app.booking.ui

import androidx.compose.runtime.Composer
import app.ui.banner.BannerIcon

/**
 * @see Composables.previewSlot
 */
class ContentLambda : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // The draw is skipped only when changed and 11 equals 2 and the composer allows skipping;
        // with changed 0 the icon is always drawn.
        if (changed and 11 == 2 && composer.skipping)
            composer.skipToGroupEnd() else
            BannerIcon(
                Composables.contentSlot, composer, 0
            )
    }

    companion object {
        @JvmField
        val instance = ContentLambda()
    }
}
