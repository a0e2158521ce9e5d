/*
 * Suspending wrapper that returns the result of the view model's fare summary update.
 */
package app.booking.prebooking

class RemoveViaSaveCoroutine(private val viewModel: EditPrebookingViewModel) {
    suspend operator fun invoke() = viewModel.updateFareSummary()
}
