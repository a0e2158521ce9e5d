/*
 * No-argument function that calls onPaymentMethodsDismiss on the held PaymentMethodsViewModel
 * whenever it is invoked.
 */
package app.callbacks

import ir.PaymentMethodsViewModel

public class PaymentMethodsDismissFunction(
	private val receiver: PaymentMethodsViewModel,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.onPaymentMethodsDismiss()
	}
}
