/*
 * Callback that casts its receiver to BookingViewModel and calls refreshLocation.
 */
package booking

internal class RefreshLocationFunction(private val receiver: Any?) : Function0<Unit> {

    override fun invoke() {
        (receiver as BookingViewModel).refreshLocation()
    }
}
