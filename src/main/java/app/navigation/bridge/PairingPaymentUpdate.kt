package app.navigation.bridge

import pairing.finalization.PairingFinalizationViewModelImpl

/** A payment method was picked: the finalization loads it again (its payment row). */
internal suspend fun PairingFinalizationViewModelImpl.updatePayment() = loadPaymentMethod()
