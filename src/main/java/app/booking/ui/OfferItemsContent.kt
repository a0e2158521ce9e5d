/*
 * Wraps cancellation reason items in a two-argument composable lambda that renders them through
 * ItemList when invoked.
 */
package app.booking.ui

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import model.CancellationReasonItem

class OfferItemsContent(
    val items: List<CancellationReasonItem>,
    val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        // Uses the stored flags, lowest bit set, instead of the passed Int.
        ItemList(items, composer, changed or 1)
    }
}
