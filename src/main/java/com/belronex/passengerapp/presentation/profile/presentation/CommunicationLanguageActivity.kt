/*
 * Shows the communication language choice in Compose, backed by FenvoLiaViewModel. Its data is
 * refreshed once each time the activity is created.
 */
package com.belronex.passengerapp.presentation.profile.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication
import fenvolia.CommunicationLanguageScreen
import fenvolia.FenvoLiaViewModel

/** The language the back end writes to the passenger in, from the profile's language row. */
class CommunicationLanguageActivity : BaseActivity<FenvoLiaViewModel>(FenvoLiaViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectCommunicationLanguageActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { CommunicationLanguageScreen(viewModel) } })
        // Called only here, so the language list is not fetched again when the user comes back to
        // a screen that stays in memory.
        viewModel.refresh()
    }
}
