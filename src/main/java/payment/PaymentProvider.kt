package payment

/** The passenger's payment data, refreshed before the delivery step opens. */
interface PaymentProvider {
    suspend fun refresh()
}
