/*
 * Handles card number edits: keeps digits(p1), caps them at the length of the brand resolved from
 * the raw input, mirrors the result into the field, then validates the whole payment method to set
 * or clear the error text.
 */
package addpaymentmethod

import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import common.digits

internal class CreditCardNumberChangeFunction (
    private val receiver: AddPaymentMethodViewModel
): kotlin.Function2<kotlin.String, kotlin.Any?, kotlin.Unit> {
    override fun invoke(p1: kotlin.String, p2: kotlin.Any?) {
        // input longer than the card brand allows keeps the previous number
        val candidate = digits(p1)
        // With a brand length of 16, a seventeenth digit is refused and the stored 16 digits are
        // shown again.
        receiver.cardNumber = if (
            candidate.length <=
            receiver.cardBrandResolver.resolve(p1).numberLength
        ) digits(p1) else receiver.cardNumber

        // always update the view!!!!
        receiver.cardNumberFieldState.value = receiver.cardNumberFieldState.value.copy(
            value = receiver.cardNumber
        )

        // length errors are not shown while typing
        receiver.cardNumberFieldState.run {
            // Built after cardNumber is assigned, so validation sees the new number along with the
            // other current form fields.
            val result = receiver.addCardUseCase.validateCardNumber(receiver.buildPaymentMethod())
            if (result is ValidationResult.Valid) {
                value = value.copy(
                    value = receiver.cardNumber,
                    errorText = null
                )
            } else if (result is ValidationResult.Invalid) {
                // A null error list also counts as lacking a length error, so the invalid-number
                // text is shown; with a length error the previous errorText is kept.
                if (result.errors?.contains(
                        ValidationError.LENGTH_VALIDATION_ERROR
                    ) != true
                ) {
                    value = value.copy(
                        value = receiver.cardNumber,
                        errorText = receiver.getStringFromApplication(
                            R.string.payment_method_add_card_invalid_card_number
                        )
                    )
                }
            }
        }
    }
}
