package app.schedule

import app.result.Result
import org.threeten.bp.ZonedDateTime

/** The date the booking being filled in is scheduled for. */
interface ScheduleProvider {
    suspend fun getSchedule(): Result<ZonedDateTime>
}
