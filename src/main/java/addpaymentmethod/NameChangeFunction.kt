/*
 * Stores the cardholder name exactly as typed, without trimming, length limit or validation, and
 * writes it back to the name field state.
 */
package addpaymentmethod

internal class NameChangeFunction(
    private val receiver: AddPaymentMethodViewModel
): kotlin.Function2<kotlin.String, kotlin.Any?, kotlin.Unit>  {
    override fun invoke(p1: String, p2: Any?) {
        receiver.cardholderName = p1
        // always update the view!!!!
        receiver.nameFieldState.value = receiver.nameFieldState.value.copy(
            value = receiver.cardholderName
        )
    }
}
