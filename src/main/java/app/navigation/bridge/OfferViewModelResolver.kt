package app.navigation.bridge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import offer.OfferViewModelImpl

/**
 * Returns the [OfferViewModelImpl] held in [storeOwner], creating it with
 * [factory] and storing it when it is missing.
 */
class OfferViewModelResolver(
    private val storeOwner: ViewModelStore,
    private val factory: ViewModelScope<OfferViewModelImpl>,
) : () -> OfferViewModelImpl {
    override fun invoke(): OfferViewModelImpl {
        // Throws for local and anonymous classes, which have no canonical name.
        val canonicalName = OfferViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The store key is
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:offer.OfferViewModelImpl",
        // ViewModelProvider's default format.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var viewModel: ViewModel? = storeOwner.map[key]
        // null fails isInstance, so an empty slot goes to creation.
        if (OfferViewModelImpl::class.java.isInstance(viewModel)) {
            // Already stored: a re-query aware factory gets to see the cached instance.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // Only an OnRequeryFactory is told about the cached instance.
                factory.onRequery(viewModel!!)
            }
        } else {
            viewModel = if (factory is ViewModelProvider.KeyedFactory) {
                factory.create(key, OfferViewModelImpl::class.java)
            } else {
                factory.create(OfferViewModelImpl::class.java)
            }
            // An entry displaced by put has onCleared called on it.
            storeOwner.map.put(key, viewModel)?.onCleared()
        }
        return viewModel as OfferViewModelImpl
    }
}
