package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import kotlin.jvm.internal.Lambda
import offer.OfferViewModelImpl

// Returns the view model kept in the store, creating it with the factory when it is missing.
class OfferViewModelInitializerAlternate(
    @JvmField val viewModelStore: ViewModelStore?,
    @JvmField val factory: ViewModelScope<OfferViewModelImpl>
) : Lambda<OfferViewModelImpl>(0), () -> OfferViewModelImpl {
    /**
     * Same class key as OfferViewModelInitializer, so both return the instance already in the
     * store; only the first factory is used.
     */
    override fun invoke(): OfferViewModelImpl =
        ViewModelProvider(viewModelStore!!, factory).get(OfferViewModelImpl::class.java)
}
