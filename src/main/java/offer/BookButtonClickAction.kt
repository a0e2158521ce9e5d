/*
 * Callable that holds an OfferViewModelImpl as its receiver and, when invoked with no arguments,
 * calls onBookButtonClick.
 */
package offer

import kotlin.jvm.internal.FunctionReference

internal class BookButtonClickAction(viewModel: OfferViewModelImpl) :
    FunctionReference(0, viewModel, OfferViewModelImpl::class.java, "onBookButtonClick", "onBookButtonClick()V", 0), Function0<Unit> {

    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        viewModel.onBookButtonClick()
    }
}
