package extensions

import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import java.util.Date

/** The date as local date-time in the device's time zone. */
fun Date.toDateTime(): LocalDateTime = LocalDateTime.ofInstant(DateTimeUtils.toInstant(this), ZoneId.systemDefault())

/** The local date-time, read in the device's time zone, as a Date. */
fun LocalDateTime.toJavaDate(): Date = DateTimeUtils.toDate(atZone(ZoneId.systemDefault()).toInstant())
