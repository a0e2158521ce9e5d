package app.navigation.bridge

import androidx.lifecycle.viewModelScope
import booking.delivery.DeliveryOrderViewModelImpl
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class PaymentSelectedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    DeliveryOrderViewModelImpl::class.java,
    "onPaymentSelected",
    "onPaymentSelected()V",
    0
), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as DeliveryOrderViewModelImpl
        // Returns before updatePayment runs; it runs in the view model's scope and stops when that
        // scope is cancelled.
        viewModel.viewModelScope.launch(jx.p0_2.c) { viewModel.updatePayment() }
    }
}
