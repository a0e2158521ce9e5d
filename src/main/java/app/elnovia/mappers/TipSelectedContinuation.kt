package app.elnovia.mappers

import app.booking.BookingStatusType
import ride.analytics.RideTipSelectedDestinationEvent
import ride.analytics.RideTipSelectedPickupEvent
import app.ui.util.trackEvent

class TipSelectedContinuation(private val viewModel: DriverDetailsViewModel) {
    
    /**
     * Only a confirmed booking records the pickup tip event and only an arrived driver records the
     * destination one. Other statuses record nothing.
     */
    suspend operator fun invoke() {
        when (viewModel.currentBooking?.status) {
            BookingStatusType.CONFIRMED_BY_PROVIDER ->
                viewModel.navigator.trackEvent { RideTipSelectedPickupEvent }
            BookingStatusType.DRIVER_ARRIVED ->
                viewModel.navigator.trackEvent { RideTipSelectedDestinationEvent }
            else -> {
            }
        }
    }
}
