/*
 * Holds one selected date-time for booking later and publishes it as formatted date and time
 * labels. fetchDate loads the stored value or falls back to a default, the two picker methods
 * replace it with results from the injected suspend functions, and confirming or resetting saves
 * through saveDateUseCase. selectedDateTime is shared mutable state written from both IO and
 * main-thread coroutines, so labels are posted rather than set.
 */
package app.booking.date

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di2.GenericDialogErrorEvent
import app.result.Outcome
import app.result.Result
import app.ui.util.StatusViewModel
import app.event.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDateTime

abstract class DateViewModel constructor(
    application: Application,
    protected val dateFormatter: DateLabelFormatter,
    protected val timeFormatter: DateLabelFormatter,
    private val dateRangeCheck: suspend (LocalDateTime?, LocalDateTime?) -> Result<LocalDateTime>,
    private val timeFetcher: suspend (LocalDateTime?) -> Result<LocalDateTime>,
    private val fetchDateUseCase: FetchDateUseCase,
    private val maxDateUseCase: GetMaxDateUseCase,
    private val saveDateUseCase: SaveDateUseCase,
    private val onSuccess: () -> Unit,
    val onDismiss: () -> Unit
) : StatusViewModel(application) {

    /**
     * Stays null until fetchDate finishes, so a picker opened earlier receives null.
     */
    private var selectedDateTime: LocalDateTime? = null

    val timeLabel = MutableLiveData<String>()

    val dateLabel = MutableLiveData<String>()

    abstract val dateText: MutableLiveData<String>

    abstract val timeText: MutableLiveData<String>

    val isValid = MutableLiveData<Boolean>()

    /**
     * Clearing is treated the same as dismissing the dialog.
     */
    override fun clear() {
        onDismiss()
    }

    internal fun fetchDate() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = fetchDateUseCase.execute()
            // True only for a stored date, so the fifteen-minute fallback leaves isValid false.
            isValid.postValue(result is Result.ResultSuccess<LocalDateTime>)
            selectedDateTime = when (result) {
                is Result.ResultSuccess<LocalDateTime> -> result.data
                // Without a stored date, default to fifteen minutes from now
                is Result.ResultError -> LocalDateTime.now().plusMinutes(15L)
            }
        }.invokeOnCompletion {
            // Runs after the job ends, including on failure or cancellation, so labels become
            // empty strings when selectedDateTime is still null.
            dateLabel.postValue(selectedDateTime?.let { dateFormatter.format(it) } ?: "")
            timeLabel.postValue(selectedDateTime?.let { timeFormatter.format(it) } ?: "")
        }
    }

    /**
     * Stores the given date, or clears it when null, and closes the dialog on success.
     */
    private suspend fun saveDate(date: LocalDateTime?) {
        // On an error outcome neither callback runs, so the dialog stays open behind the error
        // dialog.
        when (val outcome = saveDateUseCase.execute(date)) {
            is Outcome.OutcomeIdle -> {
                onSuccess()
                onDismiss()
            }
            is Outcome.OutcomeError -> dialogEvent.postValue(Event(GenericDialogErrorEvent()))
        }
    }

    fun onBookLaterConfirmed() {
        viewModelScope.launch {
            saveDate(selectedDateTime)
        }
    }

    fun resetTime() {
        viewModelScope.launch {
            // Saving null clears the stored date and then closes the dialog like a confirm.
            saveDate(null)
        }
    }

    fun showDatePicker() {
        viewModelScope.launch {
            val result =
                dateRangeCheck(
                    selectedDateTime, withContext(Dispatchers.IO) {
                        // Fetched off the main thread and passed as the second argument to
                        // dateRangeCheck, or null when it cannot be fetched.
                        when (val result = maxDateUseCase.execute()) {
                            is Result.ResultSuccess<LocalDateTime> -> result.data
                            // No max date when it can't be fetched
                            is Result.ResultError -> null
                        }
                    })
            // Any non-success result leaves both the selection and the label untouched.
            if (result is Result.ResultSuccess<LocalDateTime>) {
                selectedDateTime = result.data
                dateLabel.postValue(selectedDateTime?.let { dateFormatter.format(it) } ?: "")
            }
        }
    }

    fun showTimePicker() {
        viewModelScope.launch {
            val result = timeFetcher(selectedDateTime)
            if (result is Result.ResultSuccess<LocalDateTime>) {
                // The whole date-time is replaced, but only the time label is refreshed here.
                selectedDateTime = result.data
                timeLabel.postValue(selectedDateTime?.let { timeFormatter.format(it) } ?: "")
            }
        }
    }
}
