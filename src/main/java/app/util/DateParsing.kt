package app.util

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeParseException
import java.util.Date

/**
 * Parses an ISO-8601 date-time. A text without an offset is read in zone (a time-zone id), or in
 * UTC when zone is null. Null, empty or unreadable text gives null.
 */
fun String?.toDate(zone: String? = null): Date? {
    if (isNullOrEmpty()) return null
    return try {
        DateTimeUtils.toDate(OffsetDateTime.parse(this).toInstant())
    } catch (e: DateTimeParseException) {
        try {
            DateTimeUtils.toDate(LocalDateTime.parse(this).atZone(zone?.let { ZoneId.of(it) } ?: ZoneOffset.UTC).toInstant())
        } catch (e: DateTimeParseException) {
            null
        }
    }
}
