package app.navigation.bridge

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.di2.ViewModelScope
import kotlin.jvm.internal.Lambda
import pickup.PickupViewModel

/**
 * Obtains the [PickupViewModel] held by [store], creating it through [factory] when missing.
 */
public class `ScreenViewModelInitializer`(
    val store: ViewModelStore?,
    val factory: ViewModelScope<PickupViewModel>,
) : Lambda<PickupViewModel>(0), () -> PickupViewModel {

    override operator fun invoke(): PickupViewModel {
        // Keyed by the PickupViewModel class, so every call on the same store yields one instance.
        // A null store throws here.
        return ViewModelProvider(store!!, factory).get(PickupViewModel::class.java)
    }
}
