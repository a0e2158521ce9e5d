/*
 * Shows the name editor in Compose. The view model is asked to load and then refresh exactly once,
 * each time the activity is created.
 */
package com.belronex.passengerapp.presentation.profile.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseActivity
import app.profile.editnames.EditNamesScreen
import app.profile.editnames.EditNamesViewModel
import com.belronex.passengerapp.PassengerAppApplication

/** Edits the passenger's first and last name, from the profile's name row. */
class EditNamesActivity : BaseActivity<EditNamesViewModel>(EditNamesViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectEditNamesActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { EditNamesScreen(viewModel) } })
        // load comes before refresh, and neither runs on resume, so whatever the user has typed is
        // not reloaded over when the screen returns.
        viewModel.load()
        viewModel.refresh()
    }
}
