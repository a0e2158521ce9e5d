/*
 * Forwards each invocation to the view model's onPickupClick handler, with no arguments.
 */
package app.booking.prebooking

internal class EditDateRequest(
    private val viewModel: EditPrebookingViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onPickupClick()
    }
}
