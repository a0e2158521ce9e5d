package app.navigation.bridge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import pickup.PickupViewModel

/**
 * Returns the [PickupViewModel] held in [storeOwner], creating it with
 * [factory] and storing it when it is missing.
 */
class PickupViewModelResolver(
    private val storeOwner: ViewModelStore,
    private val factory: ViewModelScope<PickupViewModel>,
) : () -> PickupViewModel {
    override fun invoke(): PickupViewModel {
        // Local and anonymous classes have no canonical name, so they fail here before the store
        // is read.
        val canonicalName = PickupViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same key format that ViewModelProvider uses by default, e.g.
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:pickup.PickupViewModel".
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var viewModel: ViewModel? = storeOwner.map[key]
        // isInstance(null) is false, so a missing entry falls through to creation.
        if (PickupViewModel::class.java.isInstance(viewModel)) {
            // Already stored: a re-query aware factory gets to see the cached instance.
            if (factory is ViewModelProvider.OnRequeryFactory) {
                // Non-null here, since isInstance passed.
                factory.onRequery(viewModel!!)
            }
        } else {
            viewModel = if (factory is ViewModelProvider.KeyedFactory) {
                factory.create(key, PickupViewModel::class.java)
            } else {
                factory.create(PickupViewModel::class.java)
            }
            // put returns any entry it replaced, such as one of another type, and that entry is
            // cleared.
            storeOwner.map.put(key, viewModel)?.onCleared()
        }
        return viewModel as PickupViewModel
    }
}
