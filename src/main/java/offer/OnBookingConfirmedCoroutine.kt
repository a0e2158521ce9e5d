/*
 * Suspending wrapper that hands booking confirmation to the view model's bookingConfirmedHandler.
 */
package offer

internal suspend fun OfferViewModelImpl.onBookingConfirmedCoroutine() {
    bookingConfirmedHandler()
}
