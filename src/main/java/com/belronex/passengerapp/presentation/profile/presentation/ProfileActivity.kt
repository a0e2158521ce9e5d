/*
 * Shows the passenger's profile in Compose, using HistoryDetailsScreen as the content. Nothing is
 * loaded in onCreate; the profile is fetched by refresh whenever the activity resumes.
 */
package com.belronex.passengerapp.presentation.profile.presentation

import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import app.di2.BaseActivity
import app.userprofile.UserProfileViewModel
import com.belronex.passengerapp.PassengerAppApplication
import history.details.ui.HistoryDetailsScreen

/** The passenger's profile from the side menu: name, phone, email, language, and log out. */
class ProfileActivity : BaseActivity<UserProfileViewModel>(UserProfileViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectProfileActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ComposeView(this).apply { setContent { HistoryDetailsScreen(viewModel) } })
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first showing after onCreate and on every return, so changes made in the
        // name, e-mail or language screens show up when the user comes back.
        viewModel.refresh()
    }
}
