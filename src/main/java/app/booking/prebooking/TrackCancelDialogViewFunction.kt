/*
 * Zero-argument callback that delegates to the view model's cancel-dialog view tracking.
 */
package app.booking.prebooking

class TrackCancelDialogViewFunction(
    private val viewModel: EditPrebookingViewModel
) : () -> Unit {
    override fun invoke() = viewModel.trackCancelDialogView()
}
