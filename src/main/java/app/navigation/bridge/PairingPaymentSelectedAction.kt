package app.navigation.bridge

import androidx.lifecycle.viewModelScope
import pairing.finalization.PairingFinalizationViewModelImpl
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class PairingPaymentSelectedAction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    PairingFinalizationViewModelImpl::class.java,
    "onPaymentSelected",
    "onPaymentSelected()V",
    0
), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as PairingFinalizationViewModelImpl
        // Returns before updatePayment runs; the coroutine belongs to the view model's scope and
        // is cancelled with it.
        viewModel.viewModelScope.launch(jx.p0_2.c) { viewModel.updatePayment() }
    }
}
