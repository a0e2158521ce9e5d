package app.onboarding.paymentmethod

import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel

class UpdateGooglePayAction(private val viewModel: OnboardingPaymentMethodViewModel) {
    suspend operator fun invoke() {
        // When Google Pay is unavailable, googlePayRow gets no value, so the row stays unset.
        if (viewModel.googlePayAvailable()) {
            viewModel.googlePayRow.postValue(
                AboutListItemModel(
                    title = getStringFromApplication(viewModel, com.stripe.android.R.string.google_pay),
                    leftButtonData = AboutButtonModel(resId = R.drawable.ic_google_pay),
                    rightButtonData = AboutButtonModel(resId = R.drawable.ic_chevron_right_small),
                    onSelectRef = viewModel::onGooglePaySelected
                )
            )
        }
    }
}
