/*
 * A timer task that, on each tick, launches an IO coroutine in the view model's scope to fetch a
 * status result. On success it stores and posts the booking and refreshes the UI state. If the
 * booking changed and dismissal is allowed, it completes the refresh and dismisses.
 */
package app.elnovia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import paymentstatus.PaymentStatusResult
import kotlinx.coroutines.launch
import java.util.TimerTask

class BookingRefreshTask(val viewModel: BaseElnoViaViewModel) :
    TimerTask() {

    override fun run() {
        // A new fetch only starts once the previous one has finished
        if (viewModel.fetchJob == null || viewModel.fetchJob?.isCompleted == true) {
            // Snapshot taken before the fetch, so a success can be compared with the booking held
            // before it.
            val booking = viewModel.booking
            viewModel.fetchJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                val result = viewModel.dispatcher.invoke()
                if (result is PaymentStatusResult.PaymentStatusSuccess) {
                    viewModel.booking = result.booking
                    viewModel.bookingLiveData.postValue(result.booking)
                    viewModel.updateUiState()
                    viewModel.onBookingLoaded()

                    // This uses equals, so a fetched booking equal to the snapshot counts as
                    // unchanged and never dismisses.
                    if (booking != viewModel.booking) {
                        if (viewModel.canDismiss()) {
                            viewModel.onRefreshComplete()
                            viewModel.runDismissal()
                        }
                    }
                }
            }
        }
    }
}
