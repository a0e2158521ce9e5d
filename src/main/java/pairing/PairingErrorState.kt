package pairing

/**
 * An inline error shown on a pairing screen.
 */
data class PairingErrorState(val message: String?)
