package app.booking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.AppTheme
import app.theme.Dimens
import offer.OfferViewModel

/**
 * The offer's options (promo code, book for later, notes), one row each, as the offer gives them in
 * its fleets list; a row's badge (a dot after its title) tells that the option is set.
 */
@Composable
fun OfferOptionCells(offerViewModel: OfferViewModel) {
    offerViewModel.fleets.observeAsState().value.orEmpty().forEach { option ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = option.onClick)
                .padding(horizontal = Dimens.spacing, vertical = Dimens.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(painterResource(option.resourceId), contentDescription = null, tint = AppTheme.colors.textPrimary)
            Spacer(Modifier.size(Dimens.small))
            Text(option.text + if (option.badge.isVisible) " •" else "", color = AppTheme.colors.textPrimary)
        }
    }
}
