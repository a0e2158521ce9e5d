/*
 * Error callback that ignores the given Throwable, even when null, and calls onError.
 */
package offer

class OnErrorLambda(
    private val viewModel: OfferViewModelImpl
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        viewModel.onError()
    }
}
