/*
 * Keeps a background modifier, five slot lambdas and two flag values, and passes them to
 * OfferScaffold with whatever composer invoke receives.
 */
package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Recomposes [OfferScaffold] with its original arguments.
 */
class SlotsContentWrapper(
    val background: Modifier,
    val topBar: (Composer, Int) -> Unit,
    val body: (Composer, Int) -> Unit,
    val bottomBar: (Composer, Int) -> Unit,
    val overlay: (Composer, Int) -> Unit,
    val fab: (Composer, Int) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming changed value is ignored. changedFlags gets its low bit set, so 4 becomes 5,
     * while defaultFlags passes through unchanged.
     */
    override fun invoke(composer1: Composer, changed: Int) {
        OfferScaffold(
            background,
            topBar,
            body,
            bottomBar,
            overlay,
            fab,
            composer1,
            changedFlags or 1,
            defaultFlags,
        )
    }
}
