/*
 * Turns the payment-methods API into domain results: each call goes through the provider's
 * safeCall, which gives a success or an error. A success is mapped to ResultSuccess, and a network
 * error is converted by toAccountsError into ResultError. Adding a card sends it with no id or
 * hash and returns only the id the back end assigns.
 */
package addpaymentmethod

import app.result.Result
import com.belronex.core.data.model.payment.DomainPaymentMethod
import com.belronex.core.data.model.payment.DomainPaymentMethodType
import com.belronex.core.domain.model.address.DomainAddress
import errors.AccountsError
import mappers.toAccountsError
import network.NetworkResult
import network.ServiceProvider
import payment.CreditCardPaymentMethod

/** The saved cards through the back end's payment-methods calls. */
class PaymentMethodsRepositoryImpl(private val api: ServiceProvider<PaymentMethodsApi>) : PaymentMethodsRepository {

    override suspend fun getPaymentMethods(): Result<List<DomainPaymentMethod>> =
        when (val result = api.safeCall { api.service.getPaymentMethods() }) {
            is NetworkResult.Success -> Result.ResultSuccess(result.body.orEmpty().map { it.toCard() })
            is NetworkResult.Error -> Result.ResultError(result.error.toAccountsError())
        }

    override suspend fun addPaymentMethod(card: CreditCardPaymentMethod): Result<String> {
        val json = CardJson(null, null, card.type.name, card.expirationMonth, card.expirationYear, card.cardNumber,
            card.cvc, card.name, card.address?.country, card.address?.postalCode)
        return when (val result = api.safeCall { api.service.addPaymentMethod(json) }) {
            is NetworkResult.Success -> result.body?.id?.let { Result.ResultSuccess(it) }
                ?: Result.ResultError(AccountsError("The back end gave the card no id"))
            is NetworkResult.Error -> Result.ResultError(result.error.toAccountsError())
        }
    }

    /**
     * A type string that names no DomainPaymentMethodType constant, or is null, becomes UNKNOWN;
     * cardNumber and cvc from the JSON are not passed on.
     */
    private fun CardJson.toCard() = CreditCardPaymentMethod(
        id = id, hash = hash, expirationMonth = expirationMonth, expirationYear = expirationYear,
        type = DomainPaymentMethodType.values().firstOrNull { it.name == type } ?: DomainPaymentMethodType.UNKNOWN,
        name = name, address = DomainAddress(country = country, postalCode = postalCode)
    )
}
