package app.format

import org.threeten.bp.LocalDateTime

/** Writes a date and time as the screen shows it. */
interface DateTimeFormatter {
    fun format(dateTime: LocalDateTime): String
}
