package addresssearch

import app.addresssearch.AddressAutoCompleteFavourite

/**
 * Holds one favourite entry and, when invoked, makes that favourite's stored address the view
 * model's selected address.
 */
internal class FavouriteSelectedCoroutine(
    private val viewModel: SearchAddressViewModel,
    private val selection: AddressAutoCompleteFavourite
) {
    suspend operator fun invoke() {
        viewModel.updateSelectedAddress(selection.favourite.address)
    }
}
