/*
 * Builds the offers screen from an OffersViewModel: a themed column with a top spacer and a
 * toolbar whose back arrow calls onBack, then an error message or the offers content, chosen by
 * the observed hasError value. OffersContent receives the model's LiveData streams one by one and
 * observes each itself. It shows a loading divider or the current offer card, then a scrollable
 * list of offer previews, then a confirmation message. CurrentOfferCard draws the current offer
 * inside a rounded, tinted box.
 */
package app.booking.datetime

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import com.heytaxi.passengerapp.R
import app.offers.OfferCard
import app.offers.OfferPreview
import app.offers.model.OfferItem
import app.offers.viewmodel.OffersViewModel
import app.forminput.AboutToolbar
import app.forminput.CardColors
import app.forminput.DividerLine
import app.forminput.GenericErrorMessage
import app.forminput.TitledPainterMessage
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.ui.toolbar.AboutButtonModel
import app.theme.AppTheme
import app.theme.Dimens
import app.theme.LocalAppColors

@Composable
internal fun OffersScreen(viewModel: OffersViewModel) {
    // observeAsState starts from the LiveData's current value, which is null while nothing has
    // been set, and recomposes this screen on each change.
    val hasError by viewModel.hasError.observeAsState()

    AppTheme {
        Column {
            Spacer(Modifier.height(Dimens.topSpacing))

            AboutToolbar(
                AboutToolbarModel(
                    title = stringResource(R.string.offers_screen_title),
                    navButton = AboutButtonModel(
                        icon = R.drawable.ic_arrow_left,
                        onClick = { viewModel.onBack() }
                    )
                )
            )

            // Nothing is shown until the error state is known
            when (hasError) {
                true -> GenericErrorMessage()
                false -> OffersContent(
                    currentOfferLiveData = viewModel.currentOffer,
                    offersLiveData = viewModel.offers,
                    isLoadingLiveData = viewModel.isLoading,
                    offerConfirmLiveData = viewModel.offerConfirm
                )
                null -> Unit
            }
        }
    }
}

@Composable
internal fun OffersContent(
    currentOfferLiveData: LiveData<OfferItem>,
    offersLiveData: LiveData<List<OfferItem>>,
    isLoadingLiveData: LiveData<Boolean>,
    offerConfirmLiveData: LiveData<SubmitButtonState>,
) {
    // Kept as a State rather than delegated; the list below reads its value, so a null list draws
    // no rows.
    val allOffers = offersLiveData.observeAsState()
    val loading by isLoadingLiveData.observeAsState()

    Column(Modifier.padding(vertical = Dimens.paddingStandard)) {
        // A null loading value, before the first emission, falls to the else branch and shows
        // neither the divider nor the card.
        when (loading) {
            true -> DividerLine(
                Modifier
                    .padding(vertical = dimensionResource(R.dimen.padding_xsmall))
                    .align(Alignment.CenterHorizontally)
            )
            // The card draws nothing until the current offer stream holds a value.
            false -> CurrentOfferCard(currentOfferLiveData)
            else -> Unit
        }
        Spacer(Modifier.height(dimensionResource(R.dimen.padding_xxsmall)))
        // weight(1f) gives this list the height left after the header and the confirmation
        // message, so the message stays below it while the list scrolls.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            // Every offer is followed by a divider, the last one included, so a list of three
            // offers draws three dividers.
            allOffers.value?.forEach { offer ->
                OfferPreview(Modifier.padding(horizontal = Dimens.paddingStandard), offer)
                Divider(
                    Modifier.padding(horizontal = Dimens.paddingStandard),
                    color = LocalAppColors.current.divider
                )
            }
        }
        // Receives the LiveData itself rather than a value, so observing the confirmation state
        // happens inside the message composable.
        TitledPainterMessage(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = Dimens.paddingStandard),
            offerConfirmLiveData
        )
    }
}

@Composable
private fun CurrentOfferCard(currentOffer: LiveData<OfferItem>) {
    // When the stream is empty, let is skipped and nothing is composed.
    currentOffer.observeAsState().value?.let { offerDetails: OfferItem ->
        // Same shapes as the app theme provides
        val shapes = Shapes(
            small = RoundedCornerShape(Dimens.cornerRadiusSmall),
            medium = RoundedCornerShape(Dimens.cornerRadiusMedium),
            large = RoundedCornerShape(Dimens.cornerRadiusLarge)
        )
        // The card background is drawn in the small rounded shape built above.
        Box(
            Modifier
                .padding(horizontal = Dimens.paddingStandard)
                .background(LocalAppColors.current.cardBackground, shapes.small)
        ) {
            // The card gets 16dp of end padding and a fixed Color.DarkGray as its first color,
            // while the second color comes from the app palette.
            OfferCard(
                Modifier.padding(end = 16.dp),
                offerDetails,
                CardColors(Color.DarkGray, LocalAppColors.current.cardContent)
            )
        }
    }
}
