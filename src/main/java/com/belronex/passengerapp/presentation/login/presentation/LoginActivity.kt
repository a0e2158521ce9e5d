/*
 * Hosts the Compose login screen inside AppTheme and opens LauncherActivity once the view model
 * posts a login success event with content, finishing itself so it leaves the back stack. onCreate
 * wires that observer before setting the content and calling load, and onResume calls refresh.
 * Results for request code 444 go to onRedirect, and computeTheme picks the dark or light login
 * style from night mode.
 */
package com.belronex.passengerapp.presentation.login.presentation

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import com.heytaxi.passengerapp.R
import app.login.HiltLoginActivity
import app.login.LoginViewModel
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import loginscreen.LoginScreen
import app.theme.AppTheme
import app.ui.util.isNightMode

class LoginActivity : HiltLoginActivity<LoginViewModel>(LoginViewModel::class.java) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Error dialogs come through the base activity's dialog observer. Once signed in, the
        // launcher routes on to onboarding or the booking home.
        viewModel.loginSuccessEvent.observe(this) { event ->
            event.content?.let {
                startActivity(Intent(this, LauncherActivity::class.java))
                finish()
            }
        }
        val composeView = ComposeView(this)
        composeView.setContent {
            AppTheme {
                LoginScreen(viewModel = viewModel)
            }
        }
        setContentView(composeView)
        viewModel.load()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 444 reach the view model, and the data passed on may be
        // null; other request codes are left to the superclass.
        if (requestCode == 444) {
            viewModel.onRedirect(data)
        }
    }

    override fun computeTheme() {
        if (isNightMode()) {
            setTheme(R.style.BaseAppTheme_Login_Dark)
        } else {
            setTheme(R.style.BaseAppTheme_Login_Light)
        }
    }
}
