/*
 * Runs the view model's payment-sheet request action, with no analytics tracking.
 */
package offer

class RequestPaymentSheetRef(
    private val viewModel: OfferViewModelImpl
) : () -> Unit {
    override fun invoke() {
        viewModel.requestPaymentSheetAction.invoke()
    }
}
