/*
 * Contract for confirming a payment method from an Android intent and for loading provider
 * settings.
 */
package app.payment.confirm

import android.content.Intent
import app.result.Outcome
import app.result.Result

interface PaymentConfirmer {
    suspend fun confirmPaymentMethod(paymentMethodId: String, requestCode: Int, intent: Intent): Outcome

    /** What the card provider offers. */
    suspend fun getSettings(): Result<Settings>
}
