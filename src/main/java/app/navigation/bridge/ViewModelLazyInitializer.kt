package app.navigation.bridge

import androidx.lifecycle.q0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import app.di2.ViewModelScope
import kotlin.jvm.internal.Lambda
import offer.OfferViewModelImpl

/**
 * Returns the OfferViewModelImpl held in store, creating and storing one when none is cached.
 */
class ViewModelLazyInitializer(
    val store: t0_2?,
    val factory: ViewModelScope<OfferViewModelImpl>,
) : Lambda<OfferViewModelImpl>(0), () -> OfferViewModelImpl {

    override fun invoke(): OfferViewModelImpl {
        // Throws NullPointerException when no store was supplied.
        val viewModelStore = store!!
        val vmClass = OfferViewModelImpl::class.java
        val canonicalName = vmClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // For example, androidx.lifecycle.ViewModelProvider.DefaultKey:offer.OfferViewModelImpl.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var cachedViewModel: q0_2? = viewModelStore.a[key]

        // A missing or foreign entry fails isInstance and gets replaced.
        if (vmClass.isInstance(cachedViewModel)) {
            val viewModelFactory: Any = factory
            if (viewModelFactory is s0_2.e_2) {
                viewModelFactory.onRequery(cachedViewModel)
            }
        } else {
            val created = if ((factory as Any) is s0_2.c_2) {
                (factory as Any as s0_2.c_2).create(key, vmClass)
            } else {
                factory.create(vmClass)
            }
            cachedViewModel = created
            // Any previous entry under this key receives onCleared.
            val oldVM = viewModelStore.a.put(key, created)
            oldVM?.onCleared()
        }

        return cachedViewModel as OfferViewModelImpl
    }
}
