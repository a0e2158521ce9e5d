/*
 * Callback that casts its receiver to BookingViewModel and calls notifyMapMoveStarted(true).
 */
package booking

internal class MapMoveStartedFunction(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        (receiver as BookingViewModel).notifyMapMoveStarted(true)
    }
}
