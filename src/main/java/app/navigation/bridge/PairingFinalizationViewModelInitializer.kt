package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import pairing.finalization.PairingFinalizationViewModelImpl
import kotlin.jvm.internal.Lambda

// Returns the view model kept in the store, creating it with the factory when it is missing.
class PairingFinalizationViewModelInitializer(
    @JvmField val viewModelStore: ViewModelStore?,
    @JvmField val factory: ViewModelScope<PairingFinalizationViewModelImpl>
) : Lambda<PairingFinalizationViewModelImpl>(0), () -> PairingFinalizationViewModelImpl {
    /**
     * Keyed by class, so this and the alternate initializer share one instance per store; the
     * factory runs only when none is stored.
     */
    override fun invoke(): PairingFinalizationViewModelImpl =
        ViewModelProvider(viewModelStore!!, factory).get(PairingFinalizationViewModelImpl::class.java)
}
