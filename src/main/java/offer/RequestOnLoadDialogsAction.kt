/*
 * Zero-argument callback bound to an OfferViewModelImpl; invoking it runs requestOnLoadDialogs and
 * is handed to the native pay prompt.
 */
package offer

import app.util.FunctionReference

internal class RequestOnLoadDialogsAction(viewModel: OfferViewModelImpl) :
    FunctionReference(0, viewModel, OfferViewModelImpl::class.java, "requestOnLoadDialogs", "requestOnLoadDialogs()V", 0), Function0<Unit> {
    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        viewModel.requestOnLoadDialogs()
    }
}
