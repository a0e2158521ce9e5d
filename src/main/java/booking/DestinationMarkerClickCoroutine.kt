/*
 * Extension that records DestinationMarkerClick in the view model's bookingStateCache.
 */
package booking

import state.DestinationMarkerClick

internal suspend fun BookingViewModel.destinationMarkerClick() {
    bookingStateCache.set(DestinationMarkerClick)
}
