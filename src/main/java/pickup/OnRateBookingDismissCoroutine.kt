/*
 * When invoked, saves the booking given at construction to the view model's unrated booking
 * source.
 */
package pickup

import app.booking.BookingModel

class OnRateBookingDismissCoroutine(
    private val viewModel: PickupViewModel,
    private val rating: BookingModel
) {
    suspend operator fun invoke() {
        viewModel.unratedBookingSource.save(rating)
    }
}
