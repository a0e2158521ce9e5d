/*
 * Publishes the card row only when hasSavedCard reports false, so with a saved card the row stays
 * empty. The row is posted to cardRow through postValue from the IO coroutine that setupUi starts.
 * Tapping it calls onCardSelected, which logs the event and runs the card action.
 */
package app.onboarding.paymentmethod

import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel

class UpdateCardAction(private val viewModel: OnboardingPaymentMethodViewModel) {
    suspend operator fun invoke() {
        if (!viewModel.hasSavedCard.get()) {
            viewModel.cardRow.postValue(
                AboutListItemModel(
                    title = viewModel.getStringFromApplication(R.string.payment_method_card_label),
                    leftButton = AboutButtonModel(icon = R.drawable.ic_generic_card),
                    rightButton = AboutButtonModel(icon = R.drawable.ic_chevron_right_small),
                    onClick = viewModel::onCardSelected
                )
            )
        }
    }
}
