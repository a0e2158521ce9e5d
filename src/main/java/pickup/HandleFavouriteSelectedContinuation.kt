/*
 * Handles a chosen favourite by logging an analytics event for its type, setting its address as
 * the booking pickup address, and then navigating back. Types other than HOME, WORK and CUSTOM are
 * not tracked but are still applied.
 */
package pickup

import address.BookingAddressType
import analytics.CustomFavouriteSelectedEvent
import analytics.HomeFavouriteSelectedEvent
import analytics.WorkFavouriteSelectedEvent
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.ui.util.trackEvent

class HandleFavouriteSelectedContinuation(
    private val favourite: DomainFavourite,
    private val viewModel: PickupViewModel
) {
    suspend fun invoke() {
        when (favourite.type) {
            DomainFavouriteType.HOME -> trackEvent(viewModel.navigator, HomeFavouriteSelectedEvent)
            DomainFavouriteType.WORK -> trackEvent(viewModel.navigator, WorkFavouriteSelectedEvent)
            DomainFavouriteType.CUSTOM -> trackEvent(viewModel.navigator, CustomFavouriteSelectedEvent)
            else -> Unit
        }
        // The address is set before navigating back, so the screen returned to can read the new
        // pickup.
        viewModel.pickupRepository.setAddress(BookingAddressType.PICKUP, favourite.address)
        viewModel.onNavigateBack()
    }
}
