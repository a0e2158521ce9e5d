package app.booking.ui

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

/** The selected offer's card: its name and passengers, and its price with the fare's type under it. */
@Composable
fun OfferCardContent(model: OfferCardModel?) {
    model ?: return
    Row(Modifier.fillMaxWidth().padding(Dimens.spacing)) {
        Column(Modifier.weight(1f)) {
            Text(text = model.name, style = AppTheme.typography.title)
            Text(text = model.passengers, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary)
        }
        Column {
            model.price?.let { Text(text = it, style = AppTheme.typography.title) }
            model.fareDescription?.let { Text(text = it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
        }
    }
}
