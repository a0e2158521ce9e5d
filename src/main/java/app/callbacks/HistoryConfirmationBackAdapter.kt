package app.callbacks

import app.booking.flow.BookingFlowNavigator

/**
 * Suspends for as long as onBackFromHistoryConfirmation does.
 */
class HistoryConfirmationBackAdapter(private val receiver: Any?) :
    suspend () -> Unit
{
    operator override suspend fun invoke() {
        return (receiver as BookingFlowNavigator).onBackFromHistoryConfirmation()
    }

}
