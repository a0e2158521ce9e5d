/*
 * Shows the About screen in Compose on top of the shared base activity. injectActivity hands the
 * activity to the graph, which supplies what the base class needs for viewModel; onCreate then
 * renders that view model and refreshes it.
 */
package com.belronex.passengerapp.presentation.about.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.about.AboutScreen
import app.about.AboutViewModel
import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication

/** The About screen of the side menu: privacy policy, feedback links and the app's version. */
class AboutActivity : BaseActivity<AboutViewModel>(AboutViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectAboutActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { AboutScreen(viewModel) } })
        // Refreshes once per creation of the activity, not on each resume.
        viewModel.refresh()
    }
}
