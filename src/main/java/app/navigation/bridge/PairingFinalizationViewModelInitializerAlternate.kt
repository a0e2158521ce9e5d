package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import pairing.finalization.PairingFinalizationViewModelImpl
import kotlin.jvm.internal.Lambda

// Returns the view model kept in the store, creating it with the factory when it is missing.
class PairingFinalizationViewModelInitializerAlternate(
    @JvmField val viewModelStore: ViewModelStore?,
    @JvmField val factory: ViewModelScope<PairingFinalizationViewModelImpl>
) : Lambda<PairingFinalizationViewModelImpl>(0), () -> PairingFinalizationViewModelImpl {
    /**
     * Same class key as PairingFinalizationViewModelInitializer, so with a shared store both
     * return one instance built by the first factory used.
     */
    override fun invoke(): PairingFinalizationViewModelImpl =
        ViewModelProvider(viewModelStore!!, factory).get(PairingFinalizationViewModelImpl::class.java)
}
