/*
 * Shows the saved payment methods in Compose. The activity makes no load call of its own, so the
 * content comes from the refresh that runs in onResume.
 */
package com.belronex.passengerapp.presentation.payments.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication
import payments.ManagePaymentMethodsScreen
import payments.ManagePaymentMethodsViewModel

/** Payment methods from the side menu: the saved ones, and adding a card. */
class ManagePaymentMethodsFlowActivity : BaseActivity<ManagePaymentMethodsViewModel>(ManagePaymentMethodsViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectManagePaymentMethodsFlowActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { ManagePaymentMethodsScreen(viewModel) } })
    }

    override fun onResume() {
        super.onResume()
        // onResume also follows onCreate, so this covers the first showing and every return to the
        // screen, for example after a card has been added elsewhere.
        viewModel.refresh()
    }
}
