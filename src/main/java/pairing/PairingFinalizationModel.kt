package pairing

/** The pairing finalization's event content: BookingSwitchObserver reloads the home's booking when one comes. */
class PairingFinalizationModel
