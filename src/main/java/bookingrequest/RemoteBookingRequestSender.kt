package bookingrequest

import app.booking.OffersApi
import app.booking.mapper.toRequestBookingResult
import booking.BookingResult
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import errors.AccountsError
import network.NetworkResult
import network.ServiceProvider

/**
 * Sends the booking of the draft to the back end and tells the offer how it went: requested (201),
 * requested with its payment to authorise, queued for the fleet's next free driver (202), a confirmation asked for, or the refusal that the
 * back end's error code names. [onPlaced] takes the id of a booking the back end now holds.
 */
class RemoteBookingRequestSender(
    private val api: ServiceProvider<OffersApi>,
    private val body: suspend () -> CreateUpdateBookingRequestBody,
    private val onPlaced: suspend (String) -> Unit,
) : BookingRequestSender {

    /** The client secret of the payment that the last booking placed waits to have authorised. */
    var clientSecret: String? = null
        private set

    override suspend fun execute(): BookingResult {
        var status = 0
        return when (val result = api.safeCall { api.service.requestBooking(body()).also { status = it.code() } }) {
            is NetworkResult.Success -> result.body?.let { toRequestBookingResult(it) }?.let { requested ->
                when {
                    requested.requiresOverrideConfirmation -> BookingResult.ConfirmationRequired
                    // Placed, but its payment waits for the passenger's authorisation.
                    requested.clientSecret != null -> BookingResult.PaymentAuthenticationRequired.also { clientSecret = requested.clientSecret; onPlaced(requested.id) }
                    status == 202 -> BookingResult.Queued.also { onPlaced(requested.id) }
                    else -> BookingResult.Success(requested.id, requested.id).also { onPlaced(requested.id) }
                }
            } ?: BookingResult.Error()
            is NetworkResult.Error -> refusal(AccountsError(result.error.message, result.error.code))
        }
    }

    /** The back end's refusal by its error code; without one (no answer) the request simply failed. */
    private fun refusal(error: AccountsError): BookingResult = when (error.code) {
        null -> BookingResult.Error(error)
        "BOOKING-DUPLICATE" -> BookingResult.DuplicateBooking
        "PAYMENT-METHOD-REQUIRED" -> BookingResult.PaymentMethodRequired
        "ACCOUNT-VERIFICATION-REQUIRED" -> BookingResult.VerificationRequired
        "NO-DRIVERS" -> BookingResult.NoDriversAvailable
        "BOOKING-VALIDATION" -> BookingResult.ValidationError(error)
        "PAYMENT-DECLINED" -> BookingResult.PaymentError(error)
        "FARE" -> BookingResult.FareError(error)
        else -> BookingResult.ServerError(error)
    }
}
