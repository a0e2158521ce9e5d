package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import kotlin.jvm.internal.Lambda
import app.prebooking.PreBookingActionsViewModel

// Returns the view model kept in the store, creating it with the factory when it is missing.
class PreBookingActionsViewModelInitializer(
    @JvmField val viewModelStore: ViewModelStore?,
    @JvmField val factory: ViewModelScope<PreBookingActionsViewModel>
) : Lambda<PreBookingActionsViewModel>(0), () -> PreBookingActionsViewModel {
    /**
     * The store holds the instance, so repeated calls return the same view model and the factory
     * runs only on the first.
     */
    override fun invoke(): PreBookingActionsViewModel =
        ViewModelProvider(viewModelStore!!, factory).get(PreBookingActionsViewModel::class.java)
}
