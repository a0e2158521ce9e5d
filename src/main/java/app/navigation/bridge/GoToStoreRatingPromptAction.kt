package app.navigation.bridge

import booking.BookingNavigator

class GoToStoreRatingPromptAction(private val receiver: Any?) : suspend () -> Unit {
    /**
     * Suspends until the store rating prompt has been handled.
     */
    override suspend fun invoke() =
        (receiver as BookingNavigator).goToStoreRatingPrompt()
}
