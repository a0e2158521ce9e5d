/*
 * Draws the offer sheet's fleet tabs from the fleetTabs LiveData, or nothing when there are none.
 * Each tab takes an equal share of the row's width and is a selectable with the Tab role. The
 * selected tab gets the title style and the primary colour. A tap reports the tab's position to
 * that tab's onClickListener.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.theme.Dimens
import offer.OfferViewModel

/** The tab area of the offer sheet: one tab per fleet of the route, the selected fleet's marked; a tap switches fleet. */
@Composable
fun FleetTabs(offerViewModel: OfferViewModel) {
    // observeAsState has no initial value here, so it gives null before the first emission, and
    // orEmpty turns that into an empty list.
    val tabs = offerViewModel.fleetTabs.observeAsState().value.orEmpty()
    if (tabs.isEmpty()) return
    Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.spacing)) {
        // The position is the index in the list, so tapping the third tab calls
        // onClickListener(2).
        tabs.forEachIndexed { position, tab ->
            Text(
                text = tab.text,
                modifier = Modifier.weight(1f)
                    .selectable(selected = tab.isSelected, role = Role.Tab) { tab.onClickListener(position) }
                    .padding(vertical = Dimens.spacing),
                textAlign = TextAlign.Center,
                style = if (tab.isSelected) AppTheme.typography.title else AppTheme.typography.body,
                color = if (tab.isSelected) AppTheme.colors.primary else AppTheme.colors.textSecondary
            )
        }
    }
}
