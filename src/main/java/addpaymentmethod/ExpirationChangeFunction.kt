/*
 * Handles expiry edits: stores digits(p1) when short enough, mirrors it into the field, then
 * validates the built payment method, clearing the error when valid and showing the invalid-date
 * text only for a complete four-digit date without a length error.
 */
package addpaymentmethod

import app.ui.util.getStringFromApplication
import com.heytaxi.passengerapp.R
import common.digits

internal class ExpirationChangeFunction(
    private val receiver: AddPaymentMethodViewModel,
): kotlin.Function2<kotlin.String, kotlin.Any?, kotlin.Unit> {
    override fun invoke(p1: kotlin.String, p2: kotlin.Any?) {
        // The length of digits(p1) decides: four digits are stored, while five or more keep the
        // previous date.
        receiver.expiryDate = if (digits(p1).length < 5) digits(p1) else receiver.expiryDate
        // always update the view!!!!
        receiver.expiryFieldState.value = receiver.expiryFieldState.value.copy(
            value = receiver.expiryDate
        )

        receiver.expiryFieldState.run {
            val result = receiver.addCardUseCase.validateExpiry(receiver.buildPaymentMethod())
            if (result is ValidationResult.Valid) {
                value = value.copy(
                    value = receiver.expiryDate,
                    errorText = null
                )
            } else if (result is ValidationResult.Invalid) {
                if (result.errors?.contains(
                        ValidationError.LENGTH_VALIDATION_ERROR
                    ) != true
                ) {
                    // A partial date such as three digits gets no error here, and any earlier
                    // errorText stays until a full date is typed or validation passes.
                    if (receiver.expiryDate?.length == 4) {
                        value = value.copy(
                            value = receiver.expiryDate,
                            errorText = receiver.getStringFromApplication(
                                R.string.payment_method_add_card_invalid_expiry_date
                            )
                        )
                    }
                }
            }
        }
    }
}
