package com.belronex.passengerapp.presentation.payments.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import addpaymentmethod.AddPaymentMethodViewModel
import app.addresses.CardFormScreen
import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication

/** Adds a card to the passenger's payment methods; closes once the card is saved. */
internal class AddPaymentMethodFlowActivity : BaseActivity<AddPaymentMethodViewModel>(AddPaymentMethodViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectAddPaymentMethodFlowActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { CardFormScreen(viewModel) } })
        // A view model kept across a configuration change already holds the form and its input.
        if (viewModel.nameFieldState.value.title == null) viewModel.initialize()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
