package addresssearch

/**
 * Forwards the error dialog's dismiss to the via view model's onDismiss.
 */
internal class ViaDismissRequestHandler(
    private val viewModel: SearchHistoryEditPrebookingViaAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDismiss()
    }
}
