package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import kotlin.jvm.internal.Lambda
import offer.OfferViewModelImpl

// Returns the view model kept in the store, creating it with the factory when it is missing.
class OfferViewModelInitializer(
    @JvmField val viewModelStore: ViewModelStore?,
    @JvmField val factory: ViewModelScope<OfferViewModelImpl>
) : Lambda<OfferViewModelImpl>(0), () -> OfferViewModelImpl {
    /**
     * Keyed by class, so this and OfferViewModelInitializerAlternate return one shared instance
     * per store; whichever factory runs first builds it.
     */
    override fun invoke(): OfferViewModelImpl =
        ViewModelProvider(viewModelStore!!, factory).get(OfferViewModelImpl::class.java)
}
