/*
 * Forwards a no-argument invoke to onNativePayDialogDismissed on its bound OfferViewModelImpl; the
 * native pay prompt event receives it next to NativePayDismissAction.
 */
package offer

import app.util.FunctionReference

internal class NativePayDismissHandler(viewModel: OfferViewModelImpl) :
    FunctionReference(0, viewModel, OfferViewModelImpl::class.java, "onNativePayDialogDismissed", "onNativePayDialogDismissed()V", 0), Function0<Unit> {

    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        viewModel.onNativePayDialogDismissed()
    }
}
