package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import pickup.PickupViewModel

/**
 * Returns the [PickupViewModel] held in [storeOwner], creating it with
 * [factory] and storing it when it is missing.
 */
class PickupViewModelResolver(
    private val storeOwner: ViewModelStore?,
    private val factory: ViewModelScope<PickupViewModel>,
) : () -> PickupViewModel {
    override fun invoke(): PickupViewModel =
        ViewModelProvider(storeOwner!!, factory).get(PickupViewModel::class.java)
}
