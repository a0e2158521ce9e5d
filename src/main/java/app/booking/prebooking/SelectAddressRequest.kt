/*
 * Passes the address id given at construction to the view model's onAddressSelected.
 */
package app.booking.prebooking

internal class SelectAddressRequest(
    private val viewModel: EditPrebookingViewModel,
    private val addressId: String
) : () -> Unit {

    override fun invoke() {
        viewModel.onAddressSelected(addressId)
    }
}
