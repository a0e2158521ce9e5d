/*
 * Fetches the booking payment status once and picks the next step: pending starts a background
 * status loop, authorized starts a background poll loop, error or refused polls once, and any
 * other status stops polling. The latest successful status is kept in lastBookingStatus and
 * cleared on failure.
 */
package paymentauthorization

import androidx.lifecycle.viewModelScope
import app.result.PaymentStatusResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

internal suspend fun PaymentAuthorizationViewModel.startPollingStatus() {
    when (val status = statusSource.getStatus()) {
        is PaymentStatusResult.PaymentStatusSuccess -> {
            when (status.data.status) {
                BookingPaymentStatus.Pending -> {
                    // The null check keeps a repeated call from starting a second status loop
                    // while statusJob is set.
                    if (statusJob == null) {
                        statusJob = viewModelScope.async(Dispatchers.IO) {
                            statusLoop()
                        }
                    }
                }

                BookingPaymentStatus.Authorized -> {
                    if (pollingJob == null) {
                        pollingJob = viewModelScope.async(Dispatchers.IO) {
                            pollLoop()
                        }
                        // pollingJobCompleted runs when pollLoop finishes, fails or is cancelled.
                        pollingJob?.invokeOnCompletion {
                            pollingJobCompleted()
                        }
                    }
                }

                BookingPaymentStatus.Error,
                BookingPaymentStatus.Refused -> {
                    viewModelScope.launch(Dispatchers.IO) {
                        pollOnce()
                    }
                }

                else -> {
                    stopPolling()
                }
            }
            lastBookingStatus = status.data
        }

        is PaymentStatusResult.PaymentStatusFailure -> {
            stopPolling()
            lastBookingStatus = null
        }

        else -> Unit
    }
}
