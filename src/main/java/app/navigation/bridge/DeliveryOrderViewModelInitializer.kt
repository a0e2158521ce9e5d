package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import booking.delivery.DeliveryOrderViewModelImpl
import app.di2.ViewModelScope
import kotlin.jvm.internal.Lambda

// Returns the view model kept in the store, creating it with the factory when it is missing.
class DeliveryOrderViewModelInitializer(
    @JvmField val viewModelStore: ViewModelStore?,
    @JvmField val factory: ViewModelScope<DeliveryOrderViewModelImpl>
) : Lambda<DeliveryOrderViewModelImpl>(0), () -> DeliveryOrderViewModelImpl {
    /**
     * The factory must be a ViewModelProvider.Factory; it is used only when the store holds no
     * DeliveryOrderViewModelImpl yet.
     */
    override fun invoke(): DeliveryOrderViewModelImpl =
        ViewModelProvider(viewModelStore!!, factory).get(DeliveryOrderViewModelImpl::class.java)
}
