/*
 * Stores the postal code uppercased with the root locale, so the result does not depend on the
 * device language, and shows it in the field unchecked.
 */
package addpaymentmethod

import java.util.Locale

internal class PostalCodeChangeFunction(
    private val receiver: AddPaymentMethodViewModel
): kotlin.Function2<kotlin.String, kotlin.Any?, kotlin.Unit> {
    override fun invoke(p1: String, p2: Any?) {
        receiver.postalCode = p1.uppercase(Locale.ROOT)
        // always update the view!!!!
        receiver.postalCodeFieldState.value = receiver.postalCodeFieldState.value.copy(
            value = receiver.postalCode
        )
    }

}
