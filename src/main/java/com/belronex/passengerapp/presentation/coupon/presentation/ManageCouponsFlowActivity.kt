/*
 * Shows the coupon list in Compose and keeps it current. The list is loaded once when the activity
 * is created and refreshed every time the screen comes to the front.
 */
package com.belronex.passengerapp.presentation.coupon.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication
import coupon.list.CouponListScreen
import coupon.list.DefaultCouponListViewModel

/** Promo codes from the side menu: redeem a code and see the account's coupons. */
internal class ManageCouponsFlowActivity : BaseActivity<DefaultCouponListViewModel>(DefaultCouponListViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectManageCouponsFlowActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { CouponListScreen(viewModel) } })
        // load runs once per creation. onResume follows straight after, so the first showing calls
        // both load and refresh.
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on each return to this screen, so the coupons are fetched again after the
        // user leaves and comes back.
        viewModel.refresh()
    }
}
