/*
 * Mirrors the list view model for the custom-reason screen. refresh logs a custom-option viewed
 * event in a background coroutine, and the trackEvent override logs the submitted reason; each
 * chooses a pickup or a destination event from the booking status. fetchCurrentBookingStatus runs
 * once per comparison, so a status other than PICKING_UP is fetched twice. A null status, or any
 * other status, logs nothing.
 */
package app.cancellationreasons

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.booking.BookingStatusType
import app.ui.util.trackEvent
import cancellation.CancellationReason
import app.config.ConfigRepository
import presentation.cancellationreason.CustomCancellationReasonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paymentstatus.PaymentStatusSource
import paymentstatus.PaymentStatusResult
import ride.analytics.CustomCancellationOptionViewedDestinationEvent
import ride.analytics.CustomCancellationOptionViewedPickupEvent
import ride.analytics.DriverOnTheWayToDestinationCancellationReasonSubmittedEvent
import ride.analytics.DriverOnTheWayToPickupCancellationReasonSubmittedEvent
import validation.PairingCodeValidator

/**
 * pairingCodeValidator and submitCancellationReason only pass through to
 * CustomCancellationReasonViewModel.
 */
internal class DriverDetailsCustomCancellationReasonViewModel(
    application: Application,
    submitCancellationReason: suspend () -> Unit,
    pairingCodeValidator: PairingCodeValidator,
    private val bookingRepository: PaymentStatusSource,
    private val navigator: ConfigRepository,
) : CustomCancellationReasonViewModel(
    application,
    pairingCodeValidator,
    submitCancellationReason,
) {

    /**
     * Runs on Dispatchers.IO in viewModelScope, so the status fetch stays off the caller's thread
     * and stops when the view model is cleared.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            if (fetchCurrentBookingStatus() == BookingStatusType.PICKING_UP) {
                trackEvent(navigator, CustomCancellationOptionViewedPickupEvent)
            } else if (fetchCurrentBookingStatus() == BookingStatusType.DROPPING_OFF) {
                trackEvent(navigator, CustomCancellationOptionViewedDestinationEvent)
            }
        }
    }

    /**
     * The inner trackEvent(navigator, ...) calls take two arguments, so they resolve to the
     * imported app.ui.util.trackEvent and not back to this one-argument override.
     */
    override suspend fun trackEvent(submission: CancellationReason) {
        if (fetchCurrentBookingStatus() == BookingStatusType.PICKING_UP) {
            trackEvent(navigator, DriverOnTheWayToPickupCancellationReasonSubmittedEvent(submission))
        } else if (fetchCurrentBookingStatus() == BookingStatusType.DROPPING_OFF) {
            trackEvent(navigator, DriverOnTheWayToDestinationCancellationReasonSubmittedEvent(submission))
        }
    }

    /**
     * Null unless the payment status call succeeds and carries a booking.
     */
    private suspend fun fetchCurrentBookingStatus() =
        (bookingRepository.getPaymentStatus() as? PaymentStatusResult.PaymentStatusSuccess)?.booking?.bookingStatus


}
