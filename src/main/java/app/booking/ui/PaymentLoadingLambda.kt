/*
 * Shows the rotating settings icon on each call, with no skip check. Its single instance backs
 * PaymentComposables.paymentContent.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import app.ui.banner.showRotatingSettingsIcon

/**
 * @see PaymentComposables.paymentContent
 */
class PaymentLoadingLambda {
    @Composable
    operator fun invoke() = showRotatingSettingsIcon()

    companion object {
        @JvmField
        val instance = PaymentLoadingLambda()
    }
}
