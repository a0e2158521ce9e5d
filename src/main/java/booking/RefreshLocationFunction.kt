package booking

import kotlin.jvm.internal.FunctionReferenceImpl

internal class RefreshLocationFunction(receiver: Any?) : FunctionReferenceImpl(
    0,
    receiver,
    BookingViewModel::class.java,
    "refreshLocation",
    "refreshLocation()V",
    0
), Function0<Unit> {

    /**
     * receiver must be a BookingViewModel; otherwise the cast throws ClassCastException.
     */
    override fun invoke() {
        (receiver as BookingViewModel).refreshLocation()
    }
}
