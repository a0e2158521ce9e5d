/*
 * Backs the notes-to-driver input screen. The load method fetches any stored notes, and both a
 * loaded value and each edit go through updateUiState, which copies the text into notes and
 * uiState and rebuilds the toolbar. The toolbar's back button closes the screen, and its save
 * button, built from NextClickRef, is clickable only while the validator accepts the text. Saving
 * and dismissal go through the injected callbacks.
 */
package app.booking.notes

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.NotesScreenEvents
import app.config.ConfigRepository
import validation.PairingCodeValidator
import app.ui.about.AboutButtonModel
import app.ui.model.AboutToolbarModel
import app.ui.model.InputFieldModel
import app.ui.util.StatusViewModel
import app.ui.util.getStringFromApplication
import app.ui.util.trackAsync
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.result.Result

class NotesViewModel(
        application: Application,
        val notesLoader: NotesLoader,
        val notesSaver: NotesSaver,
        val notesValidator: PairingCodeValidator,
        val analytics: ConfigRepository,
        val onNotesSaved: () -> Unit,
        val onDismiss: () -> Unit
) : StatusViewModel(application) {

    /**
     * This holds the latest text, which NextClickRef reads when saving. It is empty until a load
     * or an edit fills it.
     */
    var notes: String = ""
    /**
     * The model declares a 140-character limit, and every change is routed through updateUiState
     * so that notes and the toolbar follow it.
     */
    val uiState = mutableStateOf(InputFieldModel(
            value = "",
            hint = getStringFromApplication(R.string.notes_to_driver_placeholder_text),
            maxCount = 140,
            onValueChange = { text, _ -> updateUiState(text) })
    )
    override val expanded = MutableLiveData(true)
    val screenData = MutableLiveData<AboutToolbarModel>()

    override fun clear() = onDismiss()

    fun load() {
        viewModelScope.launch(Dispatchers.Default) {
            // Only a success result fills the field. Any other result is ignored, so screenData
            // has no value until the user types.
            when (val outcome = notesLoader.load()) {
                is Result.ResultSuccess<String> -> updateUiState(outcome.data)
                else -> {
                }
            }
        }
    }

    override fun refresh() {
        trackAsync(analytics, NotesScreenEvents)
    }

    private fun updateUiState(updatedNotes: String) {
        notes = updatedNotes
        // The copy keeps the hint, the limit and the change handler, and swaps only the value.
        uiState.value = uiState.value.copy(value = updatedNotes)
        screenData.postValue(AboutToolbarModel(
                title = getStringFromApplication(R.string.notes_to_driver_screen_title),
                leftButton = AboutButtonModel(
                        icon = R.drawable.ic_arrow_left,
                        onClick = RequestDismissRef(this)
                ),
                // Save has no click handler while the text is not valid.
                rightButton = AboutButtonModel(
                        icon = R.drawable.ic_check,
                        contentDescription = getStringFromApplication(R.string.generic_save),
                        onClick = NextClickRef(this).takeIf { notesValidator.validate(updatedNotes) }
                )
        ))
    }
}
