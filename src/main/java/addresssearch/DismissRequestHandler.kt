/*
 * Forwards a dismiss request to the search view model's onDismiss, so it can be passed wherever a
 * plain callback is expected.
 */
package addresssearch

internal class DismissRequestHandler(
    private val viewModel: SearchAddressViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onDismiss()
    }
}
