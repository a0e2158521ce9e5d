package paymentstatus

/**
 * Reads the current booking, wrapped with the state of its payment.
 */
interface PaymentStatusSource {
    suspend fun getPaymentStatus(): PaymentStatusResult

    suspend fun getPaymentStatusResult(): PaymentStatusResult = getPaymentStatus()

    suspend fun fetch(): PaymentStatusResult = getPaymentStatus()

    suspend operator fun invoke(): PaymentStatusResult = getPaymentStatus()
}
