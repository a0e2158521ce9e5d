/*
 * Draws UnitText for the held view model's offerState, with a padded modifier and UnitAction,
 * which has no effect, as its action.
 */
package app.booking.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import offer.OfferViewModel
import app.theme.Dimens
import app.ui.components.UnitText

/**
 * Shows the offer state of [viewModel].
 */
class DriverMapWrapper(
    val viewModel: OfferViewModel,
) : (Composer, Int) -> Unit {
    /**
     * ((changed and 11) xor 2) equals 0 only when changed and 11 is 2. With changed 2 and a
     * skipping composer, it jumps to the group end and draws nothing.
     */
    override fun invoke(
        composer1: Composer,
        changed: Int,
    ) = if (changed and 11 xor 2 == 0 && composer1.skipping) {
        composer1.skipToGroupEnd()
    } else {
        UnitText(
            f.x_2.L(Modifier, Dimens.contentPadding, 0.0F, 2),
            viewModel.offerState,
            UnitAction.instance,
            composer1,
            64,
            0,
        )
    }
}
