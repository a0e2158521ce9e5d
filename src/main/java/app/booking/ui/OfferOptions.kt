package app.booking.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
 * The offer's option rows (promo code, pre-booking, notes to the driver, then flight details), in
 * the order the view model gives them: a tap opens the option; the badge (a dot after its title)
 * marks an option already set.
 */
@Composable
fun OfferOptions(offerViewModel: OfferViewModel) {
    offerViewModel.fleets.observeAsState().value.orEmpty().forEach { OptionRow(it) }
    (offerViewModel as? offer.OfferViewModelImpl)?.flightOption?.observeAsState()?.value?.let { OptionRow(it) }
    (offerViewModel as? offer.OfferViewModelImpl)?.departmentOption?.observeAsState()?.value?.let { OptionRow(it) }
}

@Composable
private fun OptionRow(option: app.ui.model.OptionCellModel) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = option.onClick).padding(horizontal = Dimens.spacing, vertical = Dimens.spacing / 2),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painterResource(option.resourceId), contentDescription = null)
        Text(option.text + if (option.badge.isVisible) " •" else "", Modifier.weight(1f).padding(horizontal = Dimens.spacing), style = AppTheme.typography.body)
    }
}
