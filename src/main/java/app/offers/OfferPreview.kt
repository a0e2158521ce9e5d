package app.offers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/** An offer's row: its vehicle and what it seats; a tap runs its info action, where it has one. */
@Composable
fun OfferPreview(modifier: Modifier = Modifier, offer: OfferItem) {
    val info = offer.infoAction
    Column(modifier.fillMaxWidth().clickable(enabled = info != null) { info?.invoke() }.padding(vertical = 8.dp)) {
        Text(offer.title, color = AppTheme.colors.textPrimary)
        offer.infoLabel?.let { Text(it, color = AppTheme.colors.textSecondary) }
    }
}
