package paymentstatus

import app.booking.BookingModel
import errors.AccountsError

/**
 * Outcome of reading the current booking: the booking once its payment is settled, a failure, or
 * still pending.
 */
sealed class PaymentStatusResult {
    data class PaymentStatusSuccess(val booking: BookingModel) : PaymentStatusResult()

    data class PaymentStatusFailure(val error: AccountsError? = null) : PaymentStatusResult()

    object PaymentStatusPending : PaymentStatusResult()
}
