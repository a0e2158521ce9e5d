package formatter

import org.threeten.bp.ZonedDateTime

/** Formats a date for display in the user's locale. */
interface DateFormatter {
    fun format(date: ZonedDateTime): String
}
