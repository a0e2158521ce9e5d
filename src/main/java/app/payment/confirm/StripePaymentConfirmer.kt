/*
 * Confirms payment methods through the gateway and saves the method id only when the result is an
 * OutcomeIdle; settings are passed straight through from the gateway.
 */
package app.payment.confirm

import android.content.Intent
import app.result.Outcome

class StripePaymentConfirmer(
    private val paymentGateway: PaymentGateway,
    private val paymentMethodStore: PaymentMethodStore
) : PaymentConfirmer {
    /**
     * An OutcomeError is returned unchanged and nothing is saved; an idle result is saved first
     * and then returned.
     */
    override suspend fun confirmPaymentMethod(paymentMethodId: String, requestCode: Int, intent: Intent): Outcome =
        when(val paymentConfirmation = paymentGateway.confirm(paymentMethodId, requestCode, intent)) {
            is Outcome.OutcomeError -> paymentConfirmation
            is Outcome.OutcomeIdle -> paymentConfirmation.also { paymentMethodStore.save(paymentMethodId) }
        }

    override suspend fun getSettings() = paymentGateway.getSettings()
}
