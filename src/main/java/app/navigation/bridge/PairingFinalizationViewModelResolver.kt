package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import pairing.finalization.PairingFinalizationViewModelImpl

/**
 * Returns the [PairingFinalizationViewModelImpl] held in [storeOwner],
 * creating it with [factory] and storing it when it is missing.
 */
class PairingFinalizationViewModelResolver(
    private val storeOwner: ViewModelStore?,
    private val factory: ViewModelScope<PairingFinalizationViewModelImpl>,
) : () -> PairingFinalizationViewModelImpl {
    override fun invoke(): PairingFinalizationViewModelImpl =
        ViewModelProvider(storeOwner!!, factory).get(PairingFinalizationViewModelImpl::class.java)
}
