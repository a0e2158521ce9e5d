/*
 * Looks up the selected id on the calling thread. For a favourite, it launches
 * HandleFavouriteSelectedContinuation on Dispatchers.IO in the view model's scope, while other ids
 * are ignored. Unlike OnActionsSelectedRef, the handling runs in a coroutine and not in place.
 */
package pickup

import app.addresssearch.AddressAutoCompleteFavourite
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OnItemSelectedRef(
    private val receiver: PickupViewModel
) : Function1<String, Unit> {
    override fun invoke(selectedId: String) {
        val selectedItem = receiver.findFavouriteById(selectedId)
        if (selectedItem != null && selectedItem is AddressAutoCompleteFavourite) {
            receiver.viewModelScope.launch(Dispatchers.IO) {
                HandleFavouriteSelectedContinuation(selectedItem.favourite, receiver).invoke()
            }
        }
    }
}
