/*
 * Function object holding an OfferViewModelImpl as receiver; invoking it casts that receiver back
 * and calls onNativePayDialogDismissed.
 */
package offer

import app.util.FunctionReference

internal class NativePayDismissAction(viewModel: OfferViewModelImpl) :
    FunctionReference(0, viewModel, OfferViewModelImpl::class.java, "onNativePayDialogDismissed", "onNativePayDialogDismissed()V", 0), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        viewModel.onNativePayDialogDismissed()
    }
}
