package launcher

import org.threeten.bp.ZonedDateTime

/**
 * An interface to be used for date time pickers
 */
interface DateTimePickerDialogs {
    /**
     * A null date starts from a default value, and a null maxDate leaves the upper bound open.
     */
    suspend fun showDatePicker(date : ZonedDateTime?, maxDate : ZonedDateTime?): app.result.Result<ZonedDateTime>
    suspend fun showTimePicker(time : ZonedDateTime?): app.result.Result<ZonedDateTime>
}
