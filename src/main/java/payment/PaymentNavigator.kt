package payment

/**
 * Moves the pay-and-pair flow between payment selection, authorization and confirmation.
 */
interface PaymentNavigator {
    suspend fun onBookingConfirmed()

    suspend fun onPairingInfoSelectionDismissed()

    suspend fun onPaymentAuthorizationDismissed()

    fun dismissPaymentSelector()

    fun goToAddCreditCard()

    fun end()
}
