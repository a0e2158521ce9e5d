package app.payment.confirm

import android.content.Intent
import app.result.Outcome
import app.result.Result

/**
 * The card provider: finishes setting up a card once the bank's confirmation screen (3-D Secure)
 * returns with requestCode and intent.
 */
interface PaymentGateway {
    suspend fun confirm(paymentMethodId: String, requestCode: Int, intent: Intent): Outcome

    /** What the provider offers to this account. */
    suspend fun getSettings(): Result<Settings>
}
