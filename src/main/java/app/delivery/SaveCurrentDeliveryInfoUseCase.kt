package app.delivery

import bh.PaymentStatusResult.PaymentStatusFailure
import gm.AccountsError
import app.result.Outcome
import app.result.Outcome.OutcomeError
import ni.PaymentStatusSource
import sl.UpdateBookingUseCase
import app.booking.DeliveryInfo

class SaveCurrentDeliveryInfoUseCase(
    private val repository: PaymentStatusSource,
    private val updater: UpdateBookingUseCase
) : SaveDeliveryInfoUseCase {

    override suspend fun save(deliveryInfo: DeliveryInfo?): Outcome {
        // A null value is rejected before any booking is fetched, so nothing is read or written.
        if (deliveryInfo == null) {
            return OutcomeError(error = AccountsError("Missing delivery info to save"))
        }
        val bookingResult = repository.fetchNotPlacedBooking()
        // Only a PaymentStatusFailure result carries a booking to update. Any other result returns
        // an error and nothing is saved.
        return if (bookingResult is PaymentStatusFailure) {
            val booking = bookingResult.booking
            // The fetched booking is changed in place, then handed whole to the updater.
            booking.deliveryInfo = deliveryInfo
            updater.update(booking)
        } else {
            OutcomeError(error = AccountsError("Failed to fetch not placed booking to update"))
        }
    }
}
