package app.calendar

import com.belronex.core.domain.model.address.DomainAddress
import org.threeten.bp.LocalDateTime

/**
 * A ride to put in the user's calendar: its title and description, when and where it starts.
 */
data class CalendarEvent(
    val title: String,
    val description: String,
    val pickupTime: LocalDateTime?,
    val pickupAddress: DomainAddress?
)
