package pairing

/**
 * Outcome of confirming the ride to pair with.
 */
sealed class ConfirmPairingResult {
    data class Confirmed(val confirmation: PairingConfirmation) : ConfirmPairingResult()
    object Cancelled : ConfirmPairingResult()
    object Failed : ConfirmPairingResult()
}

/** A started pairing; startTime holds the id of the pairing intent whose code the passenger then enters. */
data class PairingConfirmation(val startTime: String)
