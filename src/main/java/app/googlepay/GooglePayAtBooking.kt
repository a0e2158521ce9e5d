package app.googlepay

import app.payment.PaymentMethodUpdater
import app.payment.params.UpdateParams
import app.result.Outcome
import app.result.Result
import booking.BookingResult
import bookingrequest.BookingRequestSender
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import errors.AccountsError
import network.NetworkResult
import network.ServiceProvider
import payment.GooglePayPaymentMethod
import paymentselection.PaymentMethodSaver
import prefs.PreferencesRepository
import `suspend`.storage.ReadWriteStorage

/**
 * Paying a booking with Google Pay: chosen in the payment methods (kept as the default payment
 * method's type) while the back end's features turn it on. Each booking pays with a token of its
 * own, exchanged at the back end for a payment method that the next booking request uses once.
 */
class GooglePayAtBooking(
    private val available: GooglePayAvailable,
    private val preferences: PreferencesRepository,
    private val updater: PaymentMethodUpdater,
    private val api: ServiceProvider<GooglePayApi>,
) : GooglePayRepository, PaymentMethodSaver, ReadWriteStorage<Boolean> {

    /** The payment method the last token was exchanged for, until a booking request uses it. */
    @Volatile var exchanged: DomainPaymentMethod? = null

    suspend fun isChosen(): Boolean =
        preferences.getString(DEFAULT_TYPE) == DomainPaymentMethodType.GOOGLE_PAY.name && available()

    /** How the booking is paid when Google Pay is chosen: the exchanged method, else Google Pay still without a token; null when not chosen. */
    suspend fun method(): DomainPaymentMethod? = if (isChosen()) exchanged ?: GooglePayPaymentMethod() else null

    /** Whether Google Pay is the way to pay (the prompt's flag). */
    override suspend fun load(): Result<Boolean> = Result.ResultSuccess(isChosen())

    /** Keeps Google Pay as the way to pay. */
    override suspend fun save(value: Boolean) {
        if (value) updater(UpdateParams(DomainPaymentMethodType.GOOGLE_PAY))
    }

    override suspend fun getPaymentMethod(paymentToken: String): Result<DomainPaymentMethod> =
        when (val result = api.safeCall { api.service.exchangeToken(GooglePayTokenBody(paymentToken)) }) {
            is NetworkResult.Success -> result.body?.id?.let { Result.ResultSuccess(GooglePayPaymentMethod(it)) }
                ?: Result.ResultError(AccountsError("No payment method for the token"))
            is NetworkResult.Error -> Result.ResultError(AccountsError(result.error.message, result.error.code))
        }

    override suspend fun save(method: DomainPaymentMethod): Outcome {
        exchanged = method
        return Outcome.OutcomeIdle
    }

    /**
     * The offer's booking request when Google Pay pays: without a token yet, it asks for one
     * ([askForToken]: the offer's Google Pay prompt) and sends nothing; with one, the request goes
     * and the token is spent.
     */
    fun sender(sender: BookingRequestSender, askForToken: () -> Unit) = object : BookingRequestSender {
        override suspend fun execute(): BookingResult {
            val method = method()
            if (method != null && method.id == null) {
                askForToken()
                return BookingResult.Cancelled
            }
            return sender.execute().also { if (method != null) exchanged = null }
        }
    }

    companion object {
        /** Where the payment methods keep the chosen way to pay. */
        const val DEFAULT_TYPE = "DEFAULT_PAYMENT_METHOD_TYPE"
    }
}
