package app.booking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.Dimens
import offercard.OfferCardModel

/**
 * The selected offer's card: its name and passengers, and its price with the fare's type under it.
 * Where the fleet has more offers, a tap on the card opens their list.
 */
@Composable
fun OfferCardContent(model: OfferCardModel?) {
    model ?: return
    val onClick = model.onFleetClick
    Row(Modifier.fillMaxWidth().clickable(enabled = onClick != null) { onClick?.invoke(model.id) }.padding(Dimens.spacing)) {
        Column(Modifier.weight(1f)) {
            Text(text = model.name, style = AppTheme.typography.title)
            Text(text = model.passengers, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
        Column {
            model.price?.let { Text(text = it, style = AppTheme.typography.title) }
            model.fareDescription?.let { Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
            // The applied promo code's discount, on the selected offer.
            model.discount.property?.takeIf { model.discount.canShowProperty }?.let { Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.primary) }
        }
    }
}
