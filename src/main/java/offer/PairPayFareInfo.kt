package offer

/** The fare row of the Pair & Pay finalization: its label (fixed, estimated, range), amount, details, and whether it shows. */
class FareInfo(
    var label: String? = null,
    var amount: String? = null,
    var details: String? = null,
    var visible: Boolean = false,
)

/** An inline error of a pairing screen, under the package the finalization imports it from. */
typealias PairingErrorState = pairing.PairingErrorState
