package questions

import android.app.Application
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.BookingModel
import app.di2.GenericDialogErrorEvent
import app.di2.GenericErrorEvent
import app.event.Event
import app.result.Result
import app.ui.util.StatusViewModel
import datasource.DataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The questions flow (the offer's custom fields): the account's booking questions, each answered in
 * its field. Save with a required answer left blank shows the custom-fields error and keeps the
 * flow; otherwise the answers are saved for the booking, [onSubmitted] tells the offer and the flow
 * closes. [dismiss] leaves without answers, through [dataSource].
 */
class QuestionsFlowViewModel(
    application: Application,
    private val source: QuestionsSource,
    private val dataSource: DataSource,
    private val saveAnswers: suspend (List<BookingModel.FormResponse.Answer>) -> Unit,
    private val onSubmitted: () -> Unit,
    private val close: () -> Unit,
) : StatusViewModel(application) {

    val questions = MutableLiveData<List<Question>>(emptyList())

    /** The answers typed so far, by question id. */
    val answers = mutableStateMapOf<String, String>()

    fun load() {
        setStatus(1)
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = source.load()) {
                is Result.ResultSuccess -> {
                    questions.postValue(result.data)
                    setStatus(0)
                }
                is Result.ResultError -> {
                    setStatus(-1)
                    dialogEvent.postValue(Event(GenericDialogErrorEvent()))
                }
            }
        }
    }

    fun onAnswerChange(id: String, value: String) {
        answers[id] = value
    }

    fun submit() {
        val asked = questions.value.orEmpty()
        if (asked.any { it.required && answers[it.id].isNullOrBlank() }) {
            dialogEvent.value = Event(GenericErrorEvent)
            return
        }
        val given = asked.map { BookingModel.FormResponse.Answer(it.id, answers[it.id]?.trim()?.takeIf { value -> value.isNotEmpty() }) }
        viewModelScope.launch(Dispatchers.IO) {
            saveAnswers(given)
            withContext(Dispatchers.Main) {
                onSubmitted()
                close()
            }
        }
    }

    fun dismiss() {
        viewModelScope.launch { dataSource.dismiss() }
    }
}
