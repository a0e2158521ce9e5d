package app.booking.ui

import androidx.compose.runtime.Composer
import app.ui.banner.showRotatingSettingsIcon

/**
 * @see PaymentComposables.paymentContent
 */
class PaymentLoadingLambda : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer, changed: Int
    ): Unit = if (changed and 11 xor 2 == 0 && composer.skipping)
        composer.skipToGroupEnd()
    else
        showRotatingSettingsIcon(
            composer = composer, changed and 0 or 0
        )

    companion object {
        @JvmField
        val instance = PaymentLoadingLambda()
    }
}
