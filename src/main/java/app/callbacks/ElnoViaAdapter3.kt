/*
 * Wraps a BookingFlowNavigator receiver as a suspend callback that passes an optional booking to
 * goToElnoVia.
 */
package app.callbacks

import app.booking.BookingModel
import app.booking.flow.BookingFlowNavigator

/**
 * Same target as ElnoViaAdapter.
 */
class ElnoViaAdapter3(private val receiver: Any?) :
    suspend (BookingModel?) -> Unit
{
    operator override suspend fun invoke(p1: BookingModel?) {
        // A null booking is forwarded as-is, and a wrong receiver throws here.
        return (receiver as BookingFlowNavigator).goToElnoVia(p1)
    }

}
