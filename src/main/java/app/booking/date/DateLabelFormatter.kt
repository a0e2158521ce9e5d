package app.booking.date

import org.threeten.bp.LocalDateTime

/**
 * Turns a pre-booking date-time into the text of the date or time label.
 */
interface DateLabelFormatter {
    fun format(dateTime: LocalDateTime): String
}
