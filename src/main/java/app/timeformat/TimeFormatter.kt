package app.timeformat

import org.threeten.bp.ZonedDateTime

/** Formats a time of day for display in the user's locale, e.g. "14:05". */
interface TimeFormatter {
    fun format(time: ZonedDateTime): String
}
