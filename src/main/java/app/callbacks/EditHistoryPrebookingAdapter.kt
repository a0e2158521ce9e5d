/*
 * Adapts a BookingFlowNavigator receiver into a no-argument callback for editing a prebooking from
 * history.
 */
package app.callbacks

import app.booking.flow.BookingFlowNavigator
import kotlin.jvm.functions.Function0

/**
 * The target is goToHistoryEditPrebooking.
 */
class EditHistoryPrebookingAdapter(private val receiver: Any?) :
    Function0<Unit>
{
    /**
     * The cast runs per call, so a wrong type throws here.
     */
    override operator fun invoke(): Unit {
        (receiver as BookingFlowNavigator).goToHistoryEditPrebooking()
    }

}
