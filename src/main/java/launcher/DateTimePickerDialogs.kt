package launcher

import d20.u_2

/**
 * An interface to be used for date time pickers
 */
internal interface DateTimePickerDialogs {
    /**
     * A null date starts from a default value, and a null maxDate leaves the upper bound open.
     */
    suspend fun showDatePicker(date : u_2?, maxDate : u_2?): app.result.Result<u_2>
    suspend fun showTimePicker(time : u_2?): app.result.Result<u_2>
}
