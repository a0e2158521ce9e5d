/*
 * Supplies OfferViewModelImpl on demand; each invoke asks a ViewModelProvider built from the
 * stored store and factory, so repeated calls share the cached instance.
 */
package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import kotlin.jvm.internal.Lambda
import offer.OfferViewModelImpl

class ViewModelLazyInitializer(
    val store: ViewModelStore?,
    val factory: ViewModelScope<OfferViewModelImpl>,
) : Lambda<OfferViewModelImpl>(0), () -> OfferViewModelImpl {

    override fun invoke(): OfferViewModelImpl {
        // The store must be set by the time this runs; the !! throws otherwise.
        return ViewModelProvider(store!!, factory).get(OfferViewModelImpl::class.java)
    }
}
