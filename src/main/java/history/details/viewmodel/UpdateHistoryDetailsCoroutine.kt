/*
 * Posts the summary built by HistoryDetailsViewModel for one booking to that view model's summary
 * stream.
 */
package history.details.viewmodel

import app.booking.BookingModel

class UpdateHistoryDetailsCoroutine(
        private val viewModel: HistoryDetailsViewModel,
        private val booking: BookingModel
) {
    suspend fun run() = with(viewModel) {
        summaryLiveData.postValue(buildSummary(booking))
    }
}
