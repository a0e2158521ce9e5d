package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import booking.delivery.DeliveryOrderViewModelImpl

/**
 * Returns the [DeliveryOrderViewModelImpl] held in [storeOwner], creating
 * it with [factory] and storing it when it is missing.
 */
class BookingViewModelResolver(
    private val storeOwner: ViewModelStore?,
    private val factory: ViewModelScope<DeliveryOrderViewModelImpl>,
) : () -> DeliveryOrderViewModelImpl {
    override fun invoke(): DeliveryOrderViewModelImpl =
        ViewModelProvider(storeOwner!!, factory).get(DeliveryOrderViewModelImpl::class.java)
}
