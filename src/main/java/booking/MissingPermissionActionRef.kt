package booking

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Runs onDestinationClick in viewModelScope, so the work is cancelled once the view model is
 * cleared.
 */
internal class MissingPermissionActionRef(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    BookingViewModel::class.java,
    "onMissingPermissionAction",
    "onMissingPermissionAction()V",
    0
), Function0<Unit> {

    override fun invoke() {
        // receiver must be a BookingViewModel, or this cast throws ClassCastException.
        val viewModel = receiver as BookingViewModel
        viewModel.viewModelScope.launch(
            jx.p0_2.c
        ) {
            viewModel.onDestinationClick.invoke()
        }
    }
}
