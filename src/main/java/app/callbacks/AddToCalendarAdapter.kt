/*
 * Lets a DomainEvent callback add that event to a calendar through a BookingFlowNavigator
 * receiver.
 */
package app.callbacks

import app.booking.flow.BookingFlowNavigator
import com.belronex.core.domain.model.calendar.DomainEvent
import com.belronex.core.result.EmptyResult
import kotlin.jvm.functions.Function1

class AddToCalendarAdapter(private val receiver: Any?) :
    Function1<DomainEvent, EmptyResult?>
{
    operator override fun invoke(p0: DomainEvent): EmptyResult {
        // The navigator's result comes back unchanged, and any other receiver throws
        // ClassCastException.
        return (receiver as BookingFlowNavigator).addToCalendar(p0)
    }

}
