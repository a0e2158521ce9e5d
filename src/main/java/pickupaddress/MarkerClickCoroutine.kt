/*
 * Records an analytics event when the pickup marker is clicked.
 */
package pickupaddress

import analytics.AnalyticsEvent

internal suspend fun MarkerClickCoroutine(viewModel: PickupAddressViewModel) {
    viewModel.analytics.trackEvent(AnalyticsEvent.PICKUP_MARKER_CLICKED)
}
