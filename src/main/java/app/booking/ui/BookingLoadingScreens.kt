/*
 * Shows a padded banner with the booking-sending text above a circular progress indicator; the
 * preview renders that indicator inside AppTheme.
 */
package app.booking.ui

import app.theme.Dimens
import app.theme.AppTheme
import app.ui.banner.showTextBanner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.heytaxi.passengerapp.R

@Composable
fun ShowFormPreview() {
    AppTheme {
        // Renders the loading indicator on its own inside AppTheme, without any form content.
        LoadingIndicator()
    }
}

@Composable
fun LoadingIndicator() {
    // Top and bottom share loadingVerticalPadding and both sides share sidePadding, so the banner
    // sits symmetrically in its box.
    Box(
        modifier = Modifier.padding(
            start = Dimens.sidePadding,
            top = Dimens.loadingVerticalPadding,
            end = Dimens.sidePadding,
            bottom = Dimens.loadingVerticalPadding
        )
    ) {
        // The text is resolved during composition, so it follows the current configuration.
        val loadingText = stringResource(R.string.elnoVia_screen_loadingText_sendingBookingInformation)
        showTextBanner(
            titleText = loadingText,
            bottomPadding = Dimens.small
        ) {
            // The spinner is passed as showTextBanner's trailing content.
            CircularProgressIndicator()
        }
    }
}
