package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import offer.OfferViewModelImpl

/**
 * Returns the [OfferViewModelImpl] held in [storeOwner], creating it with
 * [factory] and storing it when it is missing.
 */
class OfferViewModelResolver(
    private val storeOwner: ViewModelStore?,
    private val factory: ViewModelScope<OfferViewModelImpl>,
) : () -> OfferViewModelImpl {
    override fun invoke(): OfferViewModelImpl =
        ViewModelProvider(storeOwner!!, factory).get(OfferViewModelImpl::class.java)
}
