/*
 * Binds an OfferViewModelImpl as receiver of a zero-argument function; invoking it reports that
 * the booking validation error dialog was shown.
 */
package offer

import kotlin.jvm.internal.FunctionReference

internal class BookingValidationErrorShownCallback(viewModel: OfferViewModelImpl) :
    FunctionReference(0, viewModel, OfferViewModelImpl::class.java, "onBookingValidationErrorDialogShown", "onBookingValidationErrorDialogShown()V", 0), Function0<Unit> {

    override fun invoke() {
        val viewModel = receiver as OfferViewModelImpl
        viewModel.onBookingValidationErrorDialogShown()
    }
}
