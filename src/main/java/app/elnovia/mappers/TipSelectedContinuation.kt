package app.elnovia.mappers

import app.booking.BookingStatusType
import ride.analytics.RideTipSelectedDestinationEvent
import ride.analytics.RideTipSelectedPickupEvent

class TipSelectedContinuation(private val viewModel: DriverDetailsViewModel) {
    
    /**
     * Only a confirmed booking records the pickup tip event and only an arrived driver records the
     * destination one. Other statuses record nothing.
     */
    suspend operator fun invoke() {
        when (viewModel.booking?.bookingStatus) {
            BookingStatusType.PICKING_UP ->
                viewModel.navigator.trackEvent(RideTipSelectedPickupEvent)
            BookingStatusType.DROPPING_OFF ->
                viewModel.navigator.trackEvent(RideTipSelectedDestinationEvent)
            else -> {
            }
        }
    }
}
