/*
 * Serves a lazily obtained PreBookingActionsViewModel: ViewModelProvider keys it by class in
 * store, so repeated calls on one store share one instance.
 */
package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import app.prebooking.PreBookingActionsViewModel
import kotlin.jvm.internal.Lambda

/**
 * Obtains the [PreBookingActionsViewModel] held by [store], creating it through [factory] when missing.
 */
public class `AddressFormViewModelInitializer`(
    val store: ViewModelStore?,
    val factory: ViewModelScope<PreBookingActionsViewModel>,
) : Lambda<PreBookingActionsViewModel>(0), () -> PreBookingActionsViewModel {

    override operator fun invoke(): PreBookingActionsViewModel {
        // store!! throws NullPointerException when no store was given, and factory runs only when
        // the store has no instance yet.
        return ViewModelProvider(store!!, factory).get(PreBookingActionsViewModel::class.java)
    }
}
