/*
 * When the cancel job ends in any way, restores the cancel flag from the current booking's
 * cancellationInfo and resets cancelJob.
 */
package app.elnovia

internal class CancelBookingCompletion(private val viewModel: BaseElnoViaViewModel) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        val currentBooking = viewModel.booking
        if (currentBooking != null) {
            viewModel.cancelEnabledLiveData.postValue(currentBooking.cancellationInfo != null)
        }
        viewModel.cancelJob = null
    }
}
