/*
 * Shows the given booking's fields through the view model's displayFields.
 */
package app.booking.prebooking

import app.booking.BookingModel

@Suppress("UNCHECKED_CAST")
internal suspend fun EditPrebookingViewModel.updateViasCoroutine(booking: BookingModel) {
    displayFields(booking)
}
