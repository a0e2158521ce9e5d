package app.callbacks

import app.booking.flow.BookingFlowNavigator

/**
 * Same target as CancellationReasonsBackAdapter; the call never suspends.
 */
class CancellationReasonsBackAdapter2(private val receiver: Any?) :
    suspend () -> Unit
{
    operator override suspend fun invoke() {
        (receiver as BookingFlowNavigator).onBackFromCancellationReasons()
    }

}
