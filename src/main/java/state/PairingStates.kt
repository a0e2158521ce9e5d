package state

/** The names the pairing finalization's provider reads its rows by. */
typealias PairingErrorState = pairing.PairingErrorState

/** The fare row: [offer.FareInfo]. */
typealias PairingStatus = offer.FareInfo
