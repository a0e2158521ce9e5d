package app.payment

import app.payment.params.UpdateParams

/** Sets the user's payment method. */
interface PaymentMethodUpdater {
    suspend operator fun invoke(params: UpdateParams)
}
