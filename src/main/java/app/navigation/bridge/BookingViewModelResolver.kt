package app.navigation.bridge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import booking.delivery.DeliveryOrderViewModelImpl

/**
 * Returns the [DeliveryOrderViewModelImpl] held in [storeOwner], creating
 * it with [factory] and storing it when it is missing.
 */
class BookingViewModelResolver(
    private val storeOwner: ViewModelStore,
    private val factory: ViewModelScope<DeliveryOrderViewModelImpl>,
) : () -> DeliveryOrderViewModelImpl {
    override fun invoke(): DeliveryOrderViewModelImpl {
        // getCanonicalName is null for local and anonymous classes, so those are rejected here.
        val canonicalName = DeliveryOrderViewModelImpl::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key matches ViewModelProvider's default format, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:booking.delivery.DeliveryOrderViewModelImpl".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var viewModel: ViewModel? = storeOwner.map[key]
        // A missing entry is null and fails this check, so it leads to creation.
        if (DeliveryOrderViewModelImpl::class.java.isInstance(viewModel)) {
            // Already stored: a re-query aware factory gets to see the cached instance.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
        } else {
            // Only a KeyedFactory is given the key; other factories get just the class.
            viewModel = if (factory is ViewModelProvider.KeyedFactory) {
                factory.create(key, DeliveryOrderViewModelImpl::class.java)
            } else {
                factory.create(DeliveryOrderViewModelImpl::class.java)
            }
            // Any value put replaces is cleared.
            storeOwner.map.put(key, viewModel)?.onCleared()
        }
        return viewModel as DeliveryOrderViewModelImpl
    }
}
