/*
 * Abstract base for booking fragments: each has its own view model of type T and also reads one
 * BookingViewModel held in the hosting activity's ViewModelStore, built by sharedViewModelFactory.
 */
package booking

import androidx.fragment.app.createViewModelLazy
import app.di2.BaseViewModelFragment
import app.di2.ViewModelScope
import app.ui.util.StatusViewModel

internal abstract class BaseBookingFragment<T : StatusViewModel>(viewModelClass: Class<T>) :
    BaseViewModelFragment<T>(viewModelClass) {

    /**
     * Must be assigned before sharedViewModel is first read, or the lateinit access throws.
     */
    lateinit var sharedViewModelFactory: ViewModelScope<BookingViewModel>

    // Shared with the hosting activity, so every booking fragment sees the same instance
    val sharedViewModel: BookingViewModel by createViewModelLazy(
        BookingViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { sharedViewModelFactory }
    )

    override fun isEditFavourite(): Boolean = true
}
