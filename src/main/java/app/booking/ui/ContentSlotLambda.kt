/*
 * Draws TitleText on the modifier it receives and backs Composables.contentSlot.
 */
package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.components.TitleText

/**
 * @see Composables.contentSlot
 */
class ContentSlotLambda : (Modifier, Composer, Int) -> Unit {
    override fun invoke(
        it: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        // When changed and 14 is 0, composer.changed compares the modifier: 4 is added if it
        // differs and 2 if not, so changed 16 with an equal modifier gives 18.
        val i = if (changed and 14 == 0) changed or (if (composer.changed(it)) 4 else 2) else
            changed
        // The draw is skipped only when i and 91 equals 18, as in that example, and the composer
        // is skipping; otherwise TitleText gets i and 14, here 2.
        if (i and 91 == 18 && composer.skipping) composer.skipToGroupEnd() else it.TitleText(
            composer,
            i and 14,
            0
        )
    }

    companion object {
        @JvmField
        val instance = ContentSlotLambda()
    }
}
