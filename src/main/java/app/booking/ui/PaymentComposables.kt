/*
 * Keeps the payment slots in mutable static fields. paymentPreview wraps
 * PaymentAuthorizationLambda, whose banner embeds paymentContent; paymentContent wraps
 * PaymentLoadingLambda, which shows the rotating settings icon.
 */
package app.booking.ui

import androidx.compose.runtime.Composer

/**
 * Composable lambda instances for the payment authorization content.
 */
class PaymentComposables {
    companion object {
        @JvmField
        val instance = PaymentComposables()

        @JvmField
        var paymentContent: (Composer, Int) -> Unit =
            f.c_2.k(-985532580, false, PaymentLoadingLambda.instance) as (Composer, Int) -> Unit

        @JvmField
        var paymentPreview: (Composer, Int) -> Unit =
            f.c_2.k(-985533715, false, PaymentAuthorizationLambda.instance) as (Composer, Int) -> Unit
    }
}
