/*
 * Suspending wrapper that returns the result of rebuilding route items from the given booking.
 */
package app.booking.prebooking

import app.booking.BookingModel

class SaveLocationCoroutine(
    private val viewModel: EditPrebookingViewModel,
    private val request: BookingModel
) {
    suspend operator fun invoke() = viewModel.buildRouteItems(request)
}
