package app.navigation.bridge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import pairing.finalization.PairingFinalizationViewModelImpl

/**
 * Returns the [PairingFinalizationViewModelImpl] held in [storeOwner],
 * creating it with [factory] and storing it when it is missing.
 */
class PairingFinalizationViewModelResolver(
    private val storeOwner: ViewModelStore,
    private val factory: ViewModelScope<PairingFinalizationViewModelImpl>,
) : () -> PairingFinalizationViewModelImpl {
    override fun invoke(): PairingFinalizationViewModelImpl {
        // Local and anonymous classes have no canonical name and cannot be stored, so this throws
        // first.
        val canonicalName = PairingFinalizationViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // For this class the key is
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:pairing.finalization.PairingFinalizationViewModelImpl".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var viewModel: ViewModel? = storeOwner.map[key]
        // A null entry fails isInstance, just like an entry of another type, and both lead to
        // creation.
        if (PairingFinalizationViewModelImpl::class.java.isInstance(viewModel)) {
            // Already stored: a re-query aware factory gets to see the cached instance.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // The !! cannot throw because isInstance already proved the value non-null.
                factory.onRequery(viewModel!!)
            }
        } else {
            viewModel = if (factory is ViewModelProvider.KeyedFactory) {
                factory.create(key, PairingFinalizationViewModelImpl::class.java)
            } else {
                factory.create(PairingFinalizationViewModelImpl::class.java)
            }
            // Any entry replaced by put gets onCleared.
            storeOwner.map.put(key, viewModel)?.onCleared()
        }
        return viewModel as PairingFinalizationViewModelImpl
    }
}
