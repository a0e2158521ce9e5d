package booking.pairing

import java.util.Timer

/**
 * Wait of 30 seconds before ResendTimeoutTask runs.
 */
private const val PAIRING_RESEND_TIMEOUT_MS = 30000L

/**
 * Completion handler of the pairing code resend request. Clears the
 * in-flight flag and, unless the resend limit was reached, schedules
 * a [ResendTimeoutTask].
 *
 * @property viewModel The backing [PairingCodeValidationViewModel].
 */
internal class ResendErrorHandler(
    private val viewModel: PairingCodeValidationViewModel
) : Function1<Throwable?, Unit> {

    /**
     * The throwable is ignored, so the same steps run whether or not the request failed.
     */
    override fun invoke(throwable: Throwable?) {
        viewModel.isRequestInFlight.postValue(false)
        if (!viewModel.maxResendReached) {
            ResendTimeoutTask(viewModel).also {
                // A new Timer each time, because a cancelled java.util.Timer throws
                // IllegalStateException on schedule, and ResendTimeoutTask cancels its Timer.
                viewModel.resendTimer = Timer()
                viewModel.resendTimer!!.schedule(
                    it,
                    PAIRING_RESEND_TIMEOUT_MS
                )
            }
        }
    }
}
