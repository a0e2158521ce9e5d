/*
 * Draws the picked offer's title and, when present, its info label in a padded column, both tinted
 * with the card's content colour.
 */
package app.offers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.forminput.CardColors

/** The picked offer's card: its vehicle and what it seats. */
@Composable
fun OfferCard(modifier: Modifier = Modifier, offer: OfferItem, colors: CardColors) {
    Column(modifier.padding(16.dp)) {
        Text(offer.title, color = colors.content)
        // A null info label leaves only the title.
        offer.infoLabel?.let { Text(it, color = colors.content) }
    }
}
