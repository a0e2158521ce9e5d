/*
 * Zero-argument callback bound to an OfferViewModelImpl that reports acceptance of the native pay
 * dialog through onNativePayDialogAccepted.
 */
package offer

import app.util.FunctionReference

internal class NativePayAcceptAction(viewModel: OfferViewModelImpl) :
    FunctionReference(0, viewModel, OfferViewModelImpl::class.java, "onNativePayDialogAccepted", "onNativePayDialogAccepted()V", 0), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        viewModel.onNativePayDialogAccepted()
    }

}
