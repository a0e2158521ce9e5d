/*
 * Forwards a dismiss request from the screen to the view model's onClose.
 */
package addpaymentmethod

internal class RequestDismissFunction (
    private val receiver: AddPaymentMethodViewModel
): kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.onClose()
    }
}
