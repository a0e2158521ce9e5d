/*
 * Drives the communication language screen. refresh posts the toolbar and a disabled save button,
 * then starts loading the languages. save sends the chosen code through the language updater on
 * the I/O dispatcher and tracks the attempt and its outcome. On success it goes back; on error it
 * re-enables the button and raises an error dialog.
 */
package fenvolia

import analytics.events.UpdateCommunicationLanguageSaveFailedEvent
import analytics.events.UpdateCommunicationLanguageSaveSelectedEvent
import analytics.events.UpdateCommunicationLanguageSaveSucceededEvent
import analytics.events.UpdateCommunicationLanguageViewedEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.ConfigRepository
import app.di2.GenericDialogErrorEvent
import app.event.Event
import app.result.Outcome
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import language.LanguageSource
import languageupdate.LanguageUpdater
import listmodel.SelectableItemModel
import localization.LocaleProvider

/**
 * The language the back end writes to the user in (e-mails, receipts): lists the supported
 * languages with the current one selected, and saves another one.
 */
class FenvoLiaViewModel(
    application: Application,
    private val router: ConfigRepository,
    val getCommunicationLanguagesUseCase: LanguageSource,
    private val languageUpdater: LanguageUpdater,
    val getFenvoLiaUseCase: LocaleProvider,
    private val goBack: () -> Unit
) : StatusViewModel(application) {

    /**
     * The rows of the language list.
     */
    val languageItems = MutableLiveData<List<SelectableItemModel<CommunicationLanguageItemModel>>>()
    /** True shows the error message instead of the list; null before the languages have loaded. */
    val isLoading = MutableLiveData<Boolean>()
    /**
     * Its back arrow calls requestDismiss, which runs goBack.
     */
    val toolbarModel = MutableLiveData<AboutToolbarModel>()
    val saveButton = MutableLiveData<SubmitButtonState>()

    /** The language code the list opened with. */
    var currentUserLanguage: String? = null
    /** The language code last tapped. */
    var selectedLangaugeId: String? = null

    /** 0 shows the list, 1 the error message. */
    fun setScreenState(state: Int) = isLoading.postValue(state == 1)

    /**
     * Each call tracks a view event and posts a fresh toolbar and save button, which resets the
     * button to disabled.
     */
    override fun refresh() {
        trackAsync(router, UpdateCommunicationLanguageViewedEvent)
        toolbarModel.postValue(
            AboutToolbarModel(
                title = getStringFromApplication(R.string.communication_language_title),
                leftButton = AboutButtonModel(icon = R.drawable.ic_arrow_left, onClick = ::requestDismiss)
            )
        )
        // Saving is enabled only once another language is selected.
        saveButton.postValue(
            SubmitButtonState(
                title = getStringFromApplication(R.string.communication_language_save),
                isEnabled = false,
                onClick = ::save
            )
        )
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { fetchLanguages() }
    }

    override fun requestDismiss() = goBack()

    private fun save() {
        // With nothing selected, it returns before tracking anything or touching the button.
        val language = selectedLangaugeId ?: return
        trackAsync(router, UpdateCommunicationLanguageSaveSelectedEvent)
        // Set synchronously with .value, which LiveData allows only on the main thread. This shows
        // loading and disables the button so a second tap can't start another save.
        saveButton.value = saveButton.value?.copy(isLoading = true, isEnabled = false)
        // The update runs on the I/O dispatcher; the branches below post their results rather than
        // set them.
        viewModelScope.launch(Dispatchers.IO) {
            // OutcomeIdle is the success branch here, and OutcomeError the failure branch.
            when (languageUpdater.update(language)) {
                is Outcome.OutcomeIdle -> {
                    router.track(UpdateCommunicationLanguageSaveSucceededEvent)
                    // goBack runs on the main dispatcher, as a child of this coroutine.
                    launch(Dispatchers.Main) { goBack() }
                }
                is Outcome.OutcomeError -> {
                    router.track(UpdateCommunicationLanguageSaveFailedEvent)
                    // Posted from the I/O thread; loading stops and the button is enabled again so
                    // the user can retry.
                    saveButton.postValue(saveButton.value?.copy(isLoading = false, isEnabled = true))
                    // Wrapped in an Event so the dialog is handled once, not again when an
                    // observer resubscribes.
                    dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                }
            }
        }
    }
}
