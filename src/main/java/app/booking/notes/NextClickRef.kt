/*
 * Runs the notes screen's save action: it logs a click, saves the view model's notes on a
 * background dispatcher, and then either closes the screen on success or shows a generic error
 * dialog.
 */
package app.booking.notes

import androidx.lifecycle.viewModelScope
import app.analytics.NotesClickEvents
import app.di2.GenericDialogErrorEvent
import app.event.Event
import app.result.Outcome
import app.ui.util.trackAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NextClickRef(private val viewModel: NotesViewModel): () -> Unit {
    override fun invoke() {
        viewModel.trackAsync(viewModel.analytics, NotesClickEvents)
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            // The saved text is the notes field, which updateUiState keeps in step with the input.
            when (viewModel.notesSaver.save(viewModel.notes)) {
                is Outcome.OutcomeIdle -> {
                    viewModel.onNotesSaved()
                    viewModel.onDismiss()
                }
                is Outcome.OutcomeError -> {
                    // This uses postValue, not setValue, because the coroutine runs on a Default
                    // dispatcher thread.
                    viewModel.dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                }
            }
        }
    }
}
