package pairing

/**
 * Outcome of confirming the ride to pair with.
 */
sealed class ConfirmPairingResult {
    data class Confirmed(val confirmation: PairingConfirmation) : ConfirmPairingResult()
    object Cancelled : ConfirmPairingResult()
    object Failed : ConfirmPairingResult()
}

/** A confirmed pairing; startTime is when the paired ride started, as the back end sends it. */
data class PairingConfirmation(val startTime: String)
