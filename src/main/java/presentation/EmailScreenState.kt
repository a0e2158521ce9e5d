package presentation

import androidx.lifecycle.MutableLiveData
import app.di2.DialogEvent
import app.di2.FeedbackDisplay
import app.event.Event
import app.result.Outcome
import app.result.Result
import app.ui.model.BannerModel
import app.ui.util.StatusViewModel
import errors.AccountsError
import listmodel.TextModel

/** The e-mail screen's states as it sets them: setStatus(0) shows the content, setStatus(1) the error. */
val EmailViewModel.isContent: MutableLiveData<Boolean> get() = expanded
val EmailViewModel.isError: MutableLiveData<Boolean> get() = loading

/** A save's confirmation, shown as the screen's feedback. */
val StatusViewModel.successEvent: MutableLiveData<Event<FeedbackDisplay>> get() = feedbackEvent

/** A failure, shown as the screen's dialog. */
val StatusViewModel.errorEvent: MutableLiveData<Event<DialogEvent>> get() = dialogEvent

/** The banner's message: its row's title. */
val BannerModel.message: TextModel get() = TextModel(cellModel.title)

inline fun <T> Result<T>.onSuccess(action: (T) -> Unit): Result<T> {
    if (this is Result.ResultSuccess) action(data)
    return this
}

inline fun <T> Result<T>.onError(action: (AccountsError?) -> Unit): Result<T> {
    if (this is Result.ResultError) action(error)
    return this
}

inline fun Outcome.onSuccess(action: () -> Unit): Outcome {
    if (this is Outcome.OutcomeIdle) action()
    return this
}

inline fun Outcome.onError(action: (AccountsError?) -> Unit): Outcome {
    if (this is Outcome.OutcomeError) action(error)
    return this
}
