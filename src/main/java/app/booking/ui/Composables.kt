/*
 * Keeps two shared composable slots in mutable static fields, each built once from a singleton
 * lambda and a fixed key. previewSlot wraps ContentLambda, which draws BannerIcon around
 * contentSlot; contentSlot wraps ContentSlotLambda.
 */
package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Composable lambda instances used by [TitleSubtitleScreen].
 */
class Composables {
    companion object {
        @JvmField
        val instance = Composables()

        @JvmField
        var contentSlot: (Modifier, Composer, Int) -> Unit =
            f.c_2.k(-985532482, false, ContentSlotLambda.instance) as (Modifier, Composer, Int) -> Unit

        @JvmField
        var previewSlot: (Composer, Int) -> Unit =
            f.c_2.k(-985532527, false, ContentLambda.instance) as (Composer, Int) -> Unit
    }
}
