/*
 * Publishes the Google Pay row only when googlePayAvailable() returns true, posting it to
 * googlePayRow from the IO coroutine that setupUi starts. Tapping the row calls
 * onGooglePaySelected, which logs the event, updates the payment method and completes the step.
 */
package app.onboarding.paymentmethod

import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel

class UpdateGooglePayAction(private val viewModel: OnboardingPaymentMethodViewModel) {
    suspend operator fun invoke() {
        if (viewModel.googlePayAvailable()) {
            viewModel.googlePayRow.postValue(
                AboutListItemModel(
                    title = viewModel.getStringFromApplication(R.string.google_pay),
                    leftButton = AboutButtonModel(icon = R.drawable.ic_google_pay),
                    rightButton = AboutButtonModel(icon = R.drawable.ic_chevron_right_small),
                    onClick = viewModel::onGooglePaySelected
                )
            )
        }
    }
}
