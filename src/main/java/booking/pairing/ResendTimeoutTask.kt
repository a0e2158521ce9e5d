package booking.pairing

import java.util.TimerTask

/**
 * A simple timer task implementation responsible to re-enable UI
 * dismissal after a given amount of time.
 *
 * @property viewModel The backing [PairingCodeValidationViewModel].
 */
internal class ResendTimeoutTask(private val viewModel: PairingCodeValidationViewModel) : TimerTask() {

    /**
     * Runs the timer task to re-enable user interactions.
     */
    override fun run() {
        // postValue is needed because TimerTask runs on the Timer's background thread, not the
        // main thread.
        viewModel.canDismiss.postValue(true)
        // Cancels this task's own Timer and clears the reference.
        viewModel.cancelResendTimer()
    }
}
