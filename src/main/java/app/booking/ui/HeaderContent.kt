/*
 * Shows the view model's headerModel through FormInputLabelsHolder with horizontal app padding;
 * invoke lets an instance be called as a composable.
 */
package app.booking.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.forminput.FormInputLabelsHolder
import offer.OfferViewModel
import app.theme.AppSpacing

internal class HeaderContent(
    private val model: OfferViewModel,
) {
    @Composable
    operator fun invoke() {
        FormInputLabelsHolder(
            Modifier.padding(horizontal = AppSpacing.padding),
            model.headerModel,
        )
    }
}
