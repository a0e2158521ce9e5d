package app.payment.confirm

/** What the card provider offers: holding an amount on a card before the ride, and saved cards. */
data class Settings(val isPreauthorizationAvailable: Boolean, val isPaymentMethodsAvailable: Boolean)
