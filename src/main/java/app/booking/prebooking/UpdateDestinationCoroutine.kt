/*
 * Rebuilds route items from the given booking. Unlike SaveLocationCoroutine, it discards the
 * call's result and returns Unit.
 */
package app.booking.prebooking

import app.booking.BookingModel

class UpdateDestinationCoroutine(
    private val viewModel: EditPrebookingViewModel,
    private val request: BookingModel
) {
    suspend operator fun invoke() {
        viewModel.buildRouteItems(request)
    }
}
