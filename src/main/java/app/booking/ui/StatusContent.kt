/*
 * Shows a summary of the current offer below a divider. It observes currentOffer and draws both
 * pieces only while that value is non-null.
 */
package app.booking.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import app.forminput.OfferSummary
import offer.OfferViewModel
import app.theme.AppSpacing
import app.theme.LocalAppColors

internal class StatusContent(
    private val model: OfferViewModel,
) {
    @Composable
    operator fun invoke() {
        // observeAsState() with no initial value starts as null, so neither the divider nor the
        // summary appears until an offer arrives. run makes the offer this, which is passed to
        // OfferSummary.
        model.currentOffer.observeAsState().value?.run {
            Divider(
                modifier = Modifier.padding(horizontal = AppSpacing.padding),
                color = LocalAppColors.current.primary(),
            )
            OfferSummary(
                Modifier.padding(horizontal = AppSpacing.padding),
                this,
            )
        }
    }
}
