/*
 * Error callback that ignores the throwable and clears the rating banner by posting null.
 */
package pickup

class ResetLiveDataErrorHandler(
    private val viewModel: PickupViewModel
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.ratingBanner.postValue(null)
    }
}
