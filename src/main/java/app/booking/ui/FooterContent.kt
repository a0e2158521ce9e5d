/*
 * Shows the view model's footerModel through OfferItemView with horizontal app padding; invoke
 * lets an instance be called as a composable.
 */
package app.booking.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import offer.OfferViewModel
import app.offers.OfferItemView
import app.theme.AppSpacing

internal class FooterContent(
    private val model: OfferViewModel,
) {
    @Composable
    operator fun invoke() {
        OfferItemView(
            Modifier.padding(horizontal = AppSpacing.padding),
            model.footerModel,
        )
    }
}
