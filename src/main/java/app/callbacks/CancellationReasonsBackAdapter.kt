/*
 * Wraps a BookingFlowNavigator receiver as a suspend callback for going back from cancellation
 * reasons.
 */
package app.callbacks

import app.booking.flow.BookingFlowNavigator

/**
 * The call returns Unit without suspending.
 */
class CancellationReasonsBackAdapter(private val receiver: Any?) :
    suspend () -> Unit
{
    // The cast runs on each call, not at construction.
    operator override suspend fun invoke() {
        (receiver as BookingFlowNavigator).onBackFromCancellationReasons()
    }

}
