/*
 * Callback bound to an OfferViewModelImpl that tells it, via onNativePayDialogShown, that the
 * native pay dialog was shown.
 */
package offer

import app.util.FunctionReference

internal class NativePayShownAction(viewModel: OfferViewModelImpl) :
    FunctionReference(0, viewModel, OfferViewModelImpl::class.java, "onNativePayDialogShown", "onNativePayDialogShown()V", 0), Function0<Unit> {

    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        viewModel.onNativePayDialogShown()
    }
}
