package app.payment

/**
 * Closes the add-payment-method flow.
 */
interface AddPaymentMethodNavigator {
    fun onAddPaymentMethodDismiss()
}
