/*
 * Resolves the same class as DepartmentViewModelInitializer, so both return one shared instance
 * when handed the same store.
 */
package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import kotlin.jvm.internal.Lambda
import offer.OfferViewModelImpl

/**
 * Obtains the [OfferViewModelImpl] held by [store], creating it through [factory] when missing.
 */
public class `DepartmentViewModelInitializerAlt`(
    val store: ViewModelStore?,
    val factory: ViewModelScope<OfferViewModelImpl>,
) : Lambda<OfferViewModelImpl>(0), () -> OfferViewModelImpl {

    override operator fun invoke(): OfferViewModelImpl {
        // Throws NullPointerException on a null store before any lookup happens.
        return ViewModelProvider(store!!, factory).get(OfferViewModelImpl::class.java)
    }
}
