/*
 * Shows the e-mail screen in Compose. As in the name editor, the view model is asked to load and
 * then refresh once for each creation of the activity.
 */
package com.belronex.passengerapp.presentation.profile.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseActivity
import com.belronex.passengerapp.PassengerAppApplication
import presentation.EmailScreen
import presentation.EmailViewModel

/** The passenger's e-mail address, from the profile's e-mail row: change it, or send its verification again. */
class EmailActivity : BaseActivity<EmailViewModel>(EmailViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectEmailActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { EmailScreen(viewModel) } })
        // Neither call is repeated on resume, so the address is read only when the activity is
        // created.
        viewModel.load()
        viewModel.refresh()
    }
}
