package com.belronex.passengerapp.presentation.settings.presentation

import android.os.Bundle
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di2.BaseActivity
import app.ui.about.AboutButtonModel
import app.ui.base.ToolbarViewModel
import app.ui.model.AboutToolbarModel
import app.ui.settings.SettingsScreen
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import settings.SettingsRows
import settings.SettingsViewModel

/**
 * The settings screen: the settings scaffold (toolbar, loading indicator) around the view model's
 * rows. A saved favourite's row opens it for managing, an empty slot's row and the add row start
 * adding one of that type; back closes the screen.
 */
class SettingsActivity : BaseActivity<SettingsViewModel>(SettingsViewModel::class.java) {

    override fun injectActivity() {
        (application as PassengerAppApplication).component.activityComponent(this).injectSettingsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frame = object : ToolbarViewModel {
            override val isLoading: LiveData<Boolean> = viewModel.loading
            override val toolbar: LiveData<AboutToolbarModel> = MutableLiveData(
                AboutToolbarModel(title = getString(R.string.settings_screen_title), leftButton = AboutButtonModel(R.drawable.ic_arrow_left) {})
            )
            override fun backgroundColorRes() = R.color.white
        }
        setContentView(ComposeView(this).apply {
            setContent { SettingsScreen.Screen(frame, { Rows() }, onBack = viewModel::clear) }
        })
    }

    @androidx.compose.runtime.Composable
    private fun Rows() {
        val items by viewModel.items.observeAsState(emptyList())
        SettingsRows(items, viewModel::onItemClicked)
    }

    override fun onResume() {
        super.onResume()
        viewModel.refresh()
    }
}
