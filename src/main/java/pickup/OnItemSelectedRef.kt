package pickup

import app.addresssearch.AddressAutoCompleteFavourite
import app.util.ViewModelScopes
import core.CoroutineLauncher

class OnItemSelectedRef(
    private val receiver: PickupViewModel
) : Function1<String, Unit> {
    override fun invoke(selectedId: String) {
        // Unknown ids and items that are not favourites are ignored.
        val selectedItem = receiver.findFavouriteById(selectedId)
        if (selectedItem != null && selectedItem is AddressAutoCompleteFavourite) {
            // Tracking, setting the pickup address and navigating back all happen inside this
            // coroutine.
            CoroutineLauncher.launch(
                ViewModelScopes.viewModelScope(receiver),
                jx.p0_2.c,
                null,
                HandleFavouriteSelectedContinuation(selectedItem.favourite, receiver)
            )
        }
    }
}
