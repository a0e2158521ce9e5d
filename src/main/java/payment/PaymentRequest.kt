package payment

/**
 * A request to pay for the booking being made through the device's wallet (Google Pay); the amount
 * is the offer's fare, which the wallet's use case reads.
 */
class PaymentRequest
