/*
 * Turns a selected id into an onFavouriteSelected call on the calling thread. Ids that match no
 * item, or match an item that is not a favourite, are ignored.
 */
package pickup

import app.addresssearch.AddressAutoCompleteFavourite

class OnActionsSelectedRef(
    private val receiver: PickupViewModel
) : Function1<String, Unit> {
    override fun invoke(selectedId: String) {
        val selectedItem = receiver.findFavouriteById(selectedId)
        if (selectedItem != null && selectedItem is AddressAutoCompleteFavourite) {
            receiver.onFavouriteSelected(selectedItem.favourite)
        }
        return Unit
    }
}
