package app.payment.confirm

/** Remembers the id of the card the user confirmed last, as the payment method to use. */
interface PaymentMethodStore {
    suspend fun save(paymentMethodId: String)
}
