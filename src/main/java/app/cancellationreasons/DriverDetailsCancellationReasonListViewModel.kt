/*
 * Sends analytics for the driver-details cancellation reason list, picking the event from the
 * current booking status. refresh logs a viewed event in a background coroutine, and
 * trackCancellationSubmission logs the chosen reason when the base class submits it. Both read the
 * status through fetchCurrentBookingStatus, which runs once per comparison, so any status other
 * than PICKING_UP triggers a second getPaymentStatus call. A null status, or any status other than
 * PICKING_UP or DROPPING_OFF, sends no event.
 */
package app.cancellationreasons

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.booking.BookingStatusType
import app.ui.util.trackEvent
import cancellation.source.CancellationReasonSource
import cancellation.CancellationReason
import app.config.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paymentstatus.PaymentStatusSource
import paymentstatus.PaymentStatusResult
import reasonlist.BaseCancellationReasonViewModel
import ride.analytics.CancellationOptionViewedDestinationEvent
import ride.analytics.CancellationOptionViewedPickupEvent
import ride.analytics.DriverOnTheWayToDestinationCancellationReasonSubmittedEvent
import ride.analytics.DriverOnTheWayToPickupCancellationReasonSubmittedEvent

/**
 * Application, the reason source, onSuccess and submitCancellationReason go straight to the base
 * class. Only bookingRepository and navigator are kept here, and navigator is the ConfigRepository
 * passed to each trackEvent call.
 */
internal class DriverDetailsCancellationReasonListViewModel(
    application: Application,
    submitCancellationReason: suspend () -> Unit,
    cancellationReasonRepository: CancellationReasonSource,
    onSuccess: () -> Unit,
    private val bookingRepository: PaymentStatusSource,
    private val navigator: ConfigRepository,
) : BaseCancellationReasonViewModel(
    application,
    cancellationReasonRepository,
    onSuccess,
    submitCancellationReason,
) {

    /**
     * Launching in viewModelScope on Dispatchers.IO keeps the status lookup off the caller's
     * thread and cancels it when the view model is cleared.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            if (fetchCurrentBookingStatus() == BookingStatusType.PICKING_UP) {
                trackEvent(navigator, CancellationOptionViewedPickupEvent)
            } else if (fetchCurrentBookingStatus() == BookingStatusType.DROPPING_OFF) {
                trackEvent(navigator, CancellationOptionViewedDestinationEvent)
            }
        }
    }

    override suspend fun trackCancellationSubmission(submission: CancellationReason) {
        if (fetchCurrentBookingStatus() == BookingStatusType.PICKING_UP) {
            trackEvent(navigator, DriverOnTheWayToPickupCancellationReasonSubmittedEvent(submission))
        } else if (fetchCurrentBookingStatus() == BookingStatusType.DROPPING_OFF) {
            trackEvent(navigator, DriverOnTheWayToDestinationCancellationReasonSubmittedEvent(submission))
        }
    }

    /**
     * Null unless getPaymentStatus returns PaymentStatusSuccess with a booking.
     */
    private suspend fun fetchCurrentBookingStatus() =
        (bookingRepository.getPaymentStatus() as? PaymentStatusResult.PaymentStatusSuccess)?.booking?.bookingStatus


}
