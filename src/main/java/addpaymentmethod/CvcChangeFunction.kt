/*
 * Accepts CVC input of at most four characters and otherwise keeps the previous value; nothing
 * filters digits or validates here, and the field always gets the stored CVC.
 */
package addpaymentmethod

internal class CvcChangeFunction(
    private val receiver: AddPaymentMethodViewModel
): kotlin.Function2<kotlin.String, kotlin.Any?, kotlin.Unit>  {
    override fun invoke(p1: String, p2: Any?) {
        receiver.cvc = if (p1.length > 4) {
            receiver.cvc
        } else {
            p1
        }

        // always update the view!!!!
        receiver.cvcFieldState.value = receiver.cvcFieldState.value.copy(
            value = receiver.cvc
        )
    }
}
