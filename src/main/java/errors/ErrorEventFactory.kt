package errors

import android.content.Context
import app.di2.ErrorEvent

/**
 * Builds the dialog for a failed booking request. Corporate profiles cannot change the payment
 * method, so only others are offered onPaymentAction.
 */
object ErrorEventFactory {
    fun create(errorCode: String?, context: Context, isCorporateProfile: Boolean, onPaymentAction: () -> Unit): ErrorEvent =
        ErrorEvent(errorCode, if (isCorporateProfile) null else onPaymentAction)
}
