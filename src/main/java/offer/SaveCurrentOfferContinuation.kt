/*
 * Suspending step that saves the view model's current offer to the booking and, on success,
 * records that offer's id as savedOfferId.
 */
package offer

import app.di2.GenericDialogErrorEvent
import event.Event
import kotlinx.coroutines.CoroutineScope
import app.result.Outcome

internal class SaveCurrentOfferContinuation(
    private val viewModel: OfferViewModelImpl
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val outcome = viewModel.saver.save(viewModel.currentOfferValue)
        when (outcome) {
            is Outcome.OutcomeIdle -> {
                // Re-reads currentOfferValue after the suspending save; a null offer leaves
                // savedOfferId null.
                val currentOffer = viewModel.currentOfferValue
                viewModel.savedOfferId = currentOffer?.id
            }
            is Outcome.OutcomeError -> {
                // On error savedOfferId keeps its old value.
                viewModel.dialogEvents.postValue(Event(
                    GenericDialogErrorEvent()
                ))
            }
        }
    }
}
