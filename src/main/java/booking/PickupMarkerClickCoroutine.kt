/*
 * Extension that records PickupMarkerClick in the view model's bookingStateCache.
 */
package booking

import state.PickupMarkerClick

internal suspend fun BookingViewModel.pickupMarkerClick() {
    bookingStateCache.set(PickupMarkerClick)
}
