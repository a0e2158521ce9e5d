/*
 * Holds the state and click handling for the about page. Each menu model is a MutableLiveData
 * filled when the view model is built, with localized strings and a bound reference to one of this
 * class's click methods, so the screen only forwards clicks back here. Each click method launches
 * a coroutine on Dispatchers.Default in viewModelScope and passes this view model to a top-level
 * function. refresh fetches config with AboutViewedEvent and then posts the version string. clear
 * and requestDismiss both just call dismissCallback.
 */
package app.about

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.actions.ActionHandler
import app.config.ConfigRepository
import app.about.links.UrlProvider
import app.ui.about.AboutButtonModel
import app.ui.about.AboutListItemModel
import app.ui.model.AboutToolbarModel
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import analytics.events.AboutViewedEvent
import analytics.events.UrlEvent
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prompts.StringPrompt

class AboutViewModel(application: Application,
                     val repository: ConfigRepository,
                     val onOpenUrl: (String) -> Unit,
                     val onEvent: (UrlEvent) -> Unit,
                     val appConfig: UrlProvider,
                     val primaryAction: ActionHandler,
                     val secondaryAction: ActionHandler,
                     val versionProvider : StringPrompt,
                     val dismissCallback: () -> Unit) : StatusViewModel(application) {

    /**
     * Inside apply, this refers to the MutableLiveData, so the labelled this@AboutViewModel is
     * needed to bind the reference to the view model's method.
     */
    var toolbarModel = MutableLiveData<AboutToolbarModel>().apply {
        value = AboutToolbarModel(
            title = getStringFromApplication(R.string.menu_screen_button_about),
            leftButton = AboutButtonModel(R.drawable.ic_arrow_left, onClick = this@AboutViewModel::requestDismiss))
    }

    var privacyPolicyModel = MutableLiveData<AboutListItemModel>().apply {
        value = AboutListItemModel(
            title = getStringFromApplication(R.string.about_screen_button_privacyPolicy),
            onClick = this@AboutViewModel::onPrivacyPolicyClick)
    }

    var appFeedbackModel = MutableLiveData<AboutListItemModel>().apply {
        value = AboutListItemModel(
            title = getStringFromApplication(R.string.give_app_feedback_text),
            subtitle = getStringFromApplication(R.string.give_app_feedback_subtitle),
            onClick = this@AboutViewModel::onAppFeedbackClick)
    }

    var fleetFeedbackModel = MutableLiveData<AboutListItemModel>().apply {
        value = AboutListItemModel(
            title = getStringFromApplication(R.string.give_fleet_feedback_text),
            subtitle = getStringFromApplication(R.string.give_fleet_feedback_subtitle),
            onClick = this@AboutViewModel::onFleetFeedbackClick)
    }

    /**
     * Starts empty and is filled only by refresh.
     */
    var appVersionInfo = MutableLiveData<String>().apply {
        value = ""
    }

    /**
     * Shares its behavior with requestDismiss, so if both are called the dismiss callback runs
     * twice.
     */
    override fun clear() {
        dismissCallback()
    }

    override fun requestDismiss() {
        dismissCallback()
    }

    fun onAppFeedbackClick() {
        // The work runs off the main thread and is cancelled along with viewModelScope.
        viewModelScope.launch(Dispatchers.Default) {
            appFeedbackClick(this@AboutViewModel)
        }
    }

    fun onFleetFeedbackClick() {
        viewModelScope.launch(Dispatchers.Default) {
            fleetFeedbackClick(this@AboutViewModel)
        }
    }

    fun onPrivacyPolicyClick() {
        viewModelScope.launch(Dispatchers.Default) {
            privacyPolicyClick(this@AboutViewModel)
        }
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.Default) {
            // The version is posted only after fetch returns; if fetch throws, the coroutine ends
            // and appVersionInfo stays empty.
            repository.fetch(event = AboutViewedEvent)
            // postValue is needed here because this coroutine runs on a background dispatcher,
            // where LiveData's setValue would fail its main-thread check.
            appVersionInfo.postValue(versionProvider.prompt())
        }
    }
}
