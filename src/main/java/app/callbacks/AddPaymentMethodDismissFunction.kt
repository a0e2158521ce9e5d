/*
 * Adapts AddPaymentMethodViewModel's dismiss handler into a no-argument function value that holds
 * the view model.
 */
package app.callbacks

import ir.AddPaymentMethodViewModel

public class AddPaymentMethodDismissFunction(
	private val receiver: AddPaymentMethodViewModel,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.onAddPaymentMethodDismiss()
	}
}
