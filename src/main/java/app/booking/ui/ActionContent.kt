/*
 * Shows the view model's actionsModel through FormInputActionsHolder, full width with horizontal
 * app padding; the operator invoke lets an instance be called like a composable function.
 */
package app.booking.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.forminput.FormInputActionsHolder
import offer.OfferViewModel
import app.theme.AppSpacing

internal class ActionContent(
    private val model: OfferViewModel,
) {
    @Composable
    operator fun invoke() {
        FormInputActionsHolder(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = AppSpacing.padding),
            model.actionsModel,
        )
    }
}
