package app.favourite.edit

/**
 * Tap on the address field: opens the address step for the favourite's type.
 */
class AddressSelectedFunction(private val viewModel: EditFavouriteViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAddressSelected()
    }
}
