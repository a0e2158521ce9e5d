/*
 * Callback that forwards to requestCancellation, which opens the cancellation confirmation dialog.
 */
package app.elnovia

internal class RequestCancellationRef(private val viewModel: BaseElnoViaViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.requestCancellation()
    }
}
