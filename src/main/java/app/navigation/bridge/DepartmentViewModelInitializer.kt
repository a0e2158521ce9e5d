package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import kotlin.jvm.internal.Lambda
import offer.OfferViewModelImpl

/**
 * Obtains the [OfferViewModelImpl] held by [store], creating it through [factory] when missing.
 */
public class `DepartmentViewModelInitializer`(
    val store: ViewModelStore?,
    val factory: ViewModelScope<OfferViewModelImpl>,
) : Lambda<OfferViewModelImpl>(0), () -> OfferViewModelImpl {

    override operator fun invoke(): OfferViewModelImpl {
        // A null store throws NullPointerException here, when invoked, not at construction.
        // Repeated calls on one store return the same instance.
        return ViewModelProvider(store!!, factory).get(OfferViewModelImpl::class.java)
    }
}
