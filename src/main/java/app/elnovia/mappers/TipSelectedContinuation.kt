package app.elnovia.mappers

import app.booking.BookingStatusType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import ride.analytics.RideTipSelectedDestinationEvent
import ride.analytics.RideTipSelectedPickupEvent

class TipSelectedContinuation(private val viewModel: DriverDetailsViewModel) : suspend (CoroutineScope) -> Unit {

    /** The booking observers' form: the second argument stands for the compiled block's completion and is not used. */
    constructor(viewModel: DriverDetailsViewModel, completion: Continuation<*>?) : this(viewModel)

    /** Launched as a coroutine block (DriverSwitchObserver). */
    override suspend fun invoke(scope: CoroutineScope) = invoke()
    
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
