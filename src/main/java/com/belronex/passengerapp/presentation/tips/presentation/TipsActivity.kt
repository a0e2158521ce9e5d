package com.belronex.passengerapp.presentation.tips.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseActivity
import app.tips.menu.DefaultTipMenuViewModel
import app.ui.content.TipsScreen
import com.belronex.passengerapp.PassengerAppApplication

/** The default tip from the side menu: the fleet's tip choices, the current one picked, and save. */
class TipsActivity : BaseActivity<DefaultTipMenuViewModel>(DefaultTipMenuViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectTipsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { TipsScreen(viewModel) } })
        viewModel.showToolbar()
        viewModel.refresh()
    }
}
