package app.delivery

import paymentstatus.PaymentStatusResult.PaymentStatusSuccess
import errors.AccountsError
import app.result.Outcome
import app.result.Outcome.OutcomeError
import paymentstatus.PaymentStatusSource
import app.booking.update.UpdateBookingUseCase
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
        val bookingResult = repository.getPaymentStatus()
        // Only a PaymentStatusSuccess result carries a booking to update. Any other result returns
        // an error and nothing is saved.
        return if (bookingResult is PaymentStatusSuccess) {
            // The fetched booking is copied with the delivery info, then handed whole to the updater.
            updater.update(bookingResult.booking.copy(deliveryInfo = deliveryInfo))
        } else {
            OutcomeError(error = AccountsError("Failed to fetch not placed booking to update"))
        }
    }
}
