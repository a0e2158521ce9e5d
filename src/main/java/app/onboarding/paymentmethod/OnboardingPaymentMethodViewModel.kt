/*
 * Backs the onboarding payment-method screen. It exposes LiveData for the toolbar, a Google Pay
 * row, a card row and a skip button, and turns taps into analytics events plus small action
 * classes that each receive this view model. refresh runs the step check and setupUi fills the UI
 * data. Each row action runs in its own IO coroutine, so the two row values arrive independently
 * through postValue. The check, Google Pay and skip paths all end in completeStep.
 */
package app.onboarding.paymentmethod

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import app.analytics.event.OnboardingEvent
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.googlepay.GooglePayAvailable
import flags.BooleanSource
import app.onboarding.step.MarkStepComplete
import app.payment.PaymentMethodUpdater
import app.onboarding.check.CheckStepUseCase
import app.config.ConfigRepository

class OnboardingPaymentMethodViewModel(
    application: Application,
    val googlePayAvailable: GooglePayAvailable,
    val hasSavedCard: BooleanSource<Boolean>,
    private val markStepComplete: MarkStepComplete,
    val paymentMethodUpdater: PaymentMethodUpdater,
    val checkStepUseCase: CheckStepUseCase,
    private val analytics: ConfigRepository,
    private val cardSelectedAction: () -> Unit,
    private val dismissAction: () -> Unit,
    private val skipHandler: suspend () -> Unit
) : StatusViewModel(application) {

    val toolbarData = MutableLiveData<AboutToolbarModel>()
    val googlePayRow = MutableLiveData<AboutListItemModel>()
    val cardRow = MutableLiveData<AboutListItemModel>()
    /**
     * A row is posted only when its condition holds, so a row LiveData with no value means that
     * option is not offered.
     */
    val skipButtonData = MutableLiveData<SubmitButtonState>()

    override fun refresh() {
        trackAsync(analytics, OnboardingEvent.VIEWED)
        // The step check runs off the main thread, and only an OutcomeIdle result leads on to
        // completeStep.
        viewModelScope.launch(Dispatchers.IO) {
            CheckIfStepIsCompleteAction(this@OnboardingPaymentMethodViewModel).invoke()
        }
    }

    /**
     * clear and requestDismiss both just call dismissAction, so clearing the view model and
     * tapping the toolbar back arrow end the same way.
     */
    override fun clear() {
        dismissAction()
    }

    fun setupUi() {
        toolbarData.postValue(
            AboutToolbarModel(
                leftButton = AboutButtonModel(icon = R.drawable.ic_arrow_left, onClick = ::requestDismiss)
            )
        )
        viewModelScope.launch(Dispatchers.IO) {
            UpdateGooglePayAction(this@OnboardingPaymentMethodViewModel).invoke()
        }
        viewModelScope.launch(Dispatchers.IO) {
            UpdateCardAction(this@OnboardingPaymentMethodViewModel).invoke()
        }
        // The skip button's click goes through onSkip, which logs SKIP before it completes the
        // step.
        skipButtonData.postValue(SubmitButtonState(getStringFromApplication(R.string.onboarding_payment_methods_skip_button), onClick = ::onSkip))
    }

    fun onCardSelected() {
        trackAsync(analytics, OnboardingEvent.CARD_SELECTED)
        // Choosing a card does not complete the step here. It hands over to the injected
        // cardSelectedAction.
        cardSelectedAction()
    }

    fun onGooglePaySelected() {
        trackAsync(analytics, OnboardingEvent.GOOGLE_PAY_SELECTED)
        viewModelScope.launch(Dispatchers.IO) {
            GooglePaySelectedAction(this@OnboardingPaymentMethodViewModel).invoke()
        }
    }

    private fun onSkip() {
        trackAsync(analytics, OnboardingEvent.SKIP)
        viewModelScope.launch(Dispatchers.IO) {
            SkipAction(this@OnboardingPaymentMethodViewModel).invoke()
        }
    }

    override fun requestDismiss() {
        dismissAction()
    }

    // Marks the step as done, then hands over to the skip handler.
    internal suspend fun completeStep() {
        markStepComplete(true)
        skipHandler()
    }
}
