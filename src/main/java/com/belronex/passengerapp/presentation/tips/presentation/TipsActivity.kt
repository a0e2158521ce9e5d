/*
 * Hosts the default-tip screen in Compose and opens the custom tip sheet on request. The activity
 * injects itself through the application's component, and gives each CustomTipFragment a factory
 * that builds its view model from the same component.
 */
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

    override fun injectFragment(fragment: androidx.fragment.app.Fragment) {
        // Only CustomTipFragment gets a factory here; its provider asks the component for the
        // custom tip view model each time it is invoked.
        if (fragment is CustomTipFragment) fragment.viewModelFactory = app.di2.ViewModelFactory(javax.inject.Provider {
            (application as PassengerAppApplication).component.customTipViewModel(this)
        })
    }

    /** The custom tip's sheet, from the "Other" entry. */
    fun openCustomTip() = runOnUiThread {
        // Shows nothing new while a fragment with this tag is already in the fragment manager.
        if (supportFragmentManager.findFragmentByTag(CustomTipFragment.TAG) == null) CustomTipFragment().show(supportFragmentManager, CustomTipFragment.TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { TipsScreen(viewModel) } })
        // The toolbar and refresh run on every creation, including recreation.
        viewModel.showToolbar()
        viewModel.refresh()
    }
}
