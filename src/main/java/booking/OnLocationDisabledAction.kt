package booking

import androidx.lifecycle.viewModelScope
import coroutines.CoroutineLauncher
import kotlin.jvm.internal.FunctionReference
import kotlinx.coroutines.Dispatchers

internal class OnLocationDisabledAction(
    viewModel: BookingViewModel
) : FunctionReference(0, viewModel, BookingViewModel::class.java, "onLocationDisabledAction", "onLocationDisabledAction()V", 0), () -> Unit {

    /**
     * The launch is tied to viewModelScope, so the coroutine is cancelled when the view model is
     * cleared.
     */
    override fun invoke() {
        CoroutineLauncher.launch(
            scope = (receiver as BookingViewModel).viewModelScope,
            dispatcher = Dispatchers.Main,
            coroutine = LocationDisabledCoroutine(receiver as BookingViewModel)
        )
    }
}
