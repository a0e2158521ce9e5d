/*
 * Entry activity that injects itself through the application's activity component and calls start
 * on its LauncherViewModel in every onResume, so start runs again each time the activity returns
 * to the foreground.
 */
package com.belronex.passengerapp.presentation.launcher

import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication
import launcher.LauncherViewModel

class LauncherActivity : BaseActivity<LauncherViewModel>(LauncherViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectLauncherActivity(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.start()
    }

}
