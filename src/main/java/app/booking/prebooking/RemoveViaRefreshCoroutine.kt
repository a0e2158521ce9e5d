/*
 * Rebuilds the view model's route items from the given booking, then hands the same booking to the
 * update use case.
 */
package app.booking.prebooking

import app.booking.BookingModel

class RemoveViaRefreshCoroutine(
    private val viewModel: EditPrebookingViewModel,
    private val request: BookingModel
) {
    suspend operator fun invoke() {
        viewModel.buildRouteItems(request)
        viewModel.updateBookingUseCase.execute(request)
    }
}
