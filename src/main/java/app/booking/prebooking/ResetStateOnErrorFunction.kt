/*
 * Whatever the failure, reposts the save button state with isLoading false. A null state is
 * reposted as null.
 */
package app.booking.prebooking

class ResetStateOnErrorFunction(
    private val viewModel: EditPrebookingViewModel
) : (Throwable) -> Unit {
    override fun invoke(cause: Throwable) {
        // stop loading
        viewModel.saveButtonState
            .apply { postValue(value?.copy(isLoading = false)) }
    }
}
