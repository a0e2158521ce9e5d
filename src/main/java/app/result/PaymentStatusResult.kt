package app.result

import errors.AccountsError
import paymentauthorization.BookingPaymentState

/** The payment status of a booking as the back end tells it, or why it couldn't be read. */
sealed class PaymentStatusResult {
    data class PaymentStatusSuccess(val data: BookingPaymentState) : PaymentStatusResult()
    data class PaymentStatusFailure(val error: AccountsError? = null) : PaymentStatusResult()
}
