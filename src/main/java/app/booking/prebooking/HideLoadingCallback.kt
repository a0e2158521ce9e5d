/*
 * Ignores the throwable it receives and posts false to the view model's isLoading.
 */
package app.booking.prebooking

internal class HideLoadingCallback(
    private val viewModel: EditPrebookingViewModel
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.isLoading.postValue(false)
    }
}
