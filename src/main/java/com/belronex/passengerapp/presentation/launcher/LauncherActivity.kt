package com.belronex.passengerapp.presentation.launcher

import launcher.BaseViewModelActivity
import launcher.LauncherViewModel

class LauncherActivity : BaseViewModelActivity<LauncherViewModel>(LauncherViewModel::class.java) {

    override fun onResume() {
        super.onResume()
        // Starts on every resume, not only on first launch.
        viewModel.start()
    }

}
