package addpaymentmethod

import app.result.Result
import payment.CreditCardPaymentMethod

/**
 * Checks a card field by field, checks its billing address against the country's rules, and adds
 * it (execute gives the card as added, with its id).
 */
interface AddCardUseCase {
    fun validateName(card: CreditCardPaymentMethod): ValidationResult
    fun validateCardNumber(card: CreditCardPaymentMethod): ValidationResult
    fun validateExpiry(card: CreditCardPaymentMethod): ValidationResult
    fun validateCvc(card: CreditCardPaymentMethod): ValidationResult
    suspend fun addCard(card: CreditCardPaymentMethod, address: AddressState): ValidationResult
    suspend fun execute(card: CreditCardPaymentMethod): Result<CreditCardPaymentMethod>
}
