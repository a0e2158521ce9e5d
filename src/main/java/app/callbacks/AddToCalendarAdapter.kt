package app.callbacks

import app.booking.flow.BookingFlowNavigator
import com.belronex.core.domain.model.calendar.DomainEvent
import com.belronex.core.result.EmptyResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class AddToCalendarAdapter(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver, BookingFlowNavigator::class.java, "addToCalendar",
        "addToCalendar(Lcom/belronex/core/domain/model/calendar/DomainEvent;)Lcom/belronex/core/result/EmptyResult;", 0
    ), Function1<DomainEvent, EmptyResult?>
{
    /**
     * Returns non-null EmptyResult though the function type allows null; covariant return types
     * make this override valid.
     */
    operator override fun invoke(p0: DomainEvent): EmptyResult {
        return (receiver as BookingFlowNavigator).addToCalendar(p0)
    }

}
