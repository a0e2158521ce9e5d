package app.navigation.bridge

import androidx.lifecycle.viewModelScope
import booking.delivery.DeliveryOrderViewModelImpl
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class DateSelectedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    DeliveryOrderViewModelImpl::class.java,
    "onDateSelected",
    "onDateSelected()V",
    0
), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as DeliveryOrderViewModelImpl
        viewModel.updateDate()
        // updateDate runs twice: once synchronously above, then again later in a coroutine, unless
        // the view model's scope is already cancelled.
        viewModel.viewModelScope.launch(jx.p0_2.c) { viewModel.updateDate() }
    }
}
