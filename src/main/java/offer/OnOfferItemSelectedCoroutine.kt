/*
 * Saves the current offer; on success it refreshes fare state on the Main dispatcher, and on error
 * it posts a generic error dialog event.
 */
package offer

import androidx.lifecycle.viewModelScope
import common.Event
import app.result.Outcome
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.di2.GenericDialogErrorEvent

internal suspend fun OfferViewModelImpl.onOfferItemSelectedCoroutine() {
    when (bookingOfferSaver.save(currentOffer)) {
        is Outcome.Idle -> {
            // The refresh is launched but not awaited, so this function returns before it runs.
            viewModelScope.launch(Dispatchers.Main) {
                onOfferItemSelectedInnerCoroutine()
            }
        }
        is Outcome.Error -> dialogEvent.postValue(Event(GenericDialogErrorEvent()))
    }
}
