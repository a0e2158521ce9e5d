package addpaymentmethod

import app.result.Result
import com.belronex.core.data.model.payment.DomainPaymentMethod
import payment.CreditCardPaymentMethod

/** The user's saved payment methods on the back end. */
interface PaymentMethodsRepository {
    suspend fun getPaymentMethods(): Result<List<DomainPaymentMethod>>

    /** Saves the card; gives the new payment method's id. */
    suspend fun addPaymentMethod(card: CreditCardPaymentMethod): Result<String>
}
