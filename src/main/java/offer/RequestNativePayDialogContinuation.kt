/*
 * Reads a boolean from onLoadStorage at load time. If it is true, it posts a native pay prompt
 * event whose callbacks are all bound to the view model; otherwise it goes straight on to the
 * other on-load dialogs.
 */
package offer

import app.di2.NativePayPromptDialogEvent
import event.Event
import kotlinx.coroutines.CoroutineScope
import app.result.Result

internal class RequestNativePayDialogContinuation(
    private val viewModel: OfferViewModelImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result2 = viewModel.onLoadStorage.load()
        // A failed read counts as false, so the prompt is skipped and requestOnLoadDialogs runs
        // instead.
        val hasDebitCard: Boolean = when (result2) {
            is Result.ResultSuccess -> result2.data as Boolean
            is Result.ResultError -> false
        }
        if (hasDebitCard) {
            viewModel.nativePayDialogEvents.postValue(
                Event(NativePayPromptDialogEvent(
                    NativePayAcceptAction(viewModel),
                    NativePayDismissAction(viewModel),
                    NativePayShownAction(viewModel),
                    NativePayDismissHandler(viewModel),
                    RequestOnLoadDialogsAction(viewModel)
                )))
            // Stores true only after the prompt event is posted.
            viewModel.onLoadStorage.save(true)
        } else {
            viewModel.requestOnLoadDialogs()
        }
    }
}
