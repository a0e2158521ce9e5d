package com.belronex.passengerapp.presentation.onboarding.presentation

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseActivity
import app.theme.AppTheme
import app.ui.util.observeDialogEvents
import com.belronex.passengerapp.PassengerAppApplication
import onboarding.OnboardingViewModel

/**
 * The onboarding steps the user has not been through yet, one screen after another.
 */
class OnboardingActivity : BaseActivity<OnboardingViewModel>(OnboardingViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectOnboardingActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.finishEvent.observe(this) { event -> event.content?.let { finish() } }
        // Each step posts its own dialogs, e.g. when the names can't be registered.
        viewModel.step.observe(this) { step -> observeDialogEvents(step, this, this) }
        // The add-card flow is another area's screen, so it is opened by its name.
        viewModel.addCardEvent.observe(this) { event ->
            event.content?.let { startActivityForResult(Intent().setClassName(this, ADD_CARD_FLOW), REQUEST_ADD_CARD) }
        }
        val composeView = ComposeView(this)
        composeView.setContent {
            AppTheme {
                OnboardingScreen(viewModel = viewModel)
            }
        }
        setContentView(composeView)
        if (viewModel.step.value == null) viewModel.next()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_ADD_CARD && resultCode == RESULT_OK) {
            viewModel.onCardAdded()
        }
    }

    private companion object {
        const val ADD_CARD_FLOW = "com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity"
        const val REQUEST_ADD_CARD = 1
    }
}
