/*
 * No-argument function that calls goToAddPaymentMethod on the held PaymentMethodsViewModel each
 * time it is invoked.
 */
package app.callbacks

import ir.PaymentMethodsViewModel

public class GoToAddPaymentMethodFunction(
	private val receiver: PaymentMethodsViewModel,
) : Function0<Unit> {
	public override fun invoke() {
		receiver.goToAddPaymentMethod()
	}
}
