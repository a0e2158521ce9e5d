/*
 * A booking request ends in one of these cases: Success holds the journey and booking ids, the
 * other objects carry no data, and the error classes may hold an AccountsError.
 */
package booking

import errors.AccountsError

/**
 * Outcome of a booking request.
 */
sealed class BookingResult {
    data class Success(val journeyId: String, val bookingId: String) : BookingResult()
    object Queued : BookingResult()
    object ConfirmationRequired : BookingResult()
    object DuplicateBooking : BookingResult()
    object PaymentMethodRequired : BookingResult()
    object PaymentAuthenticationRequired : BookingResult()
    object VerificationRequired : BookingResult()
    object NoDriversAvailable : BookingResult()
    /**
     * Each error class defaults its AccountsError to null, so a failure can be reported without
     * one.
     */
    data class PaymentError(val error: AccountsError? = null) : BookingResult()
    data class ValidationError(val error: AccountsError? = null) : BookingResult()
    data class AccountError(val error: AccountsError? = null) : BookingResult()
    data class FareError(val error: AccountsError? = null) : BookingResult()
    data class ServerError(val error: AccountsError? = null) : BookingResult()
    object Cancelled : BookingResult()
    data class Error(val error: AccountsError? = null) : BookingResult()
}
