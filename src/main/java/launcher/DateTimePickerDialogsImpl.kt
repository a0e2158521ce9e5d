/*
 * Turns Android date and time picker dialogs into suspend calls. Each method suspends with
 * suspendCoroutine, builds a dialog on the activity from ActivityProvider, and passes the
 * continuation to a set listener and a cancel listener. The set listener resumes with the seed
 * value updated by the picked fields, and the cancel listener resumes with an error. With no
 * current activity, the call resumes at once with an error and shows no dialog.
 */
package launcher

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.TimePicker

import com.heytaxi.passengerapp.R

import app.activity.ActivityProvider
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoField

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class DateTimePickerDialogsImpl(private val activityProvider: ActivityProvider) : DateTimePickerDialogs {
    override suspend fun showDatePicker(date : ZonedDateTime?, maxDate : ZonedDateTime?) = suspendCoroutine<app.result.Result<ZonedDateTime>> { c ->
        val ctx = activityProvider.currentActivity()
        // Without an activity no dialog can be built, so the coroutine resumes right away with an
        // AccountsError.
        if (ctx == null) {
            c.resume(app.result.Result.ResultError(errors.AccountsError("Context missing")))
        }
        else
        {
            // A null date falls back to now, and this value is also the base of the result, so its
            // zone and time of day carry into the picked date.
            val initialDate = date ?: ZonedDateTime.now()
            // DatePicker months are zero-based, so the month value is passed minus 1, e.g. March
            // (3) is shown as 2.
            DatePickerDialog(
                ctx,
                R.style.DateTimePickerDialogTheme,
                DatePickerSetListener(c, initialDate),
                initialDate.year,
                initialDate.monthValue - 1,
                initialDate.dayOfMonth
            ).apply {
                // The earliest selectable date comes from ZonedDateTime.now(). A null maxDate leaves the end
                // unbounded.
                datePicker.minDate = ZonedDateTime.now().toInstant().toEpochMilli()
                // The bound is converted to epoch milliseconds and applied only when maxDate is
                // non-null.
                maxDate?.toInstant()?.toEpochMilli()?.let { max -> datePicker.maxDate = max }
                // Backing out of the dialog goes through this listener, which resumes the
                // coroutine with an error.
                setOnCancelListener(DatePickerCancelListener(c))
            }.show()
        }
    }

    override suspend fun showTimePicker(time : ZonedDateTime?)  = suspendCoroutine<app.result.Result<ZonedDateTime>> { c ->
        val ctx = activityProvider.currentActivity()
        if (ctx == null) {
            c.resume(app.result.Result.ResultError(errors.AccountsError("Context missing")))
        }
        else
        {
            // A null time falls back to now; the result keeps this value's date, zone and seconds.
            val initialTime = time ?: ZonedDateTime.now()
            // The clock style follows the device's 24-hour setting.
            TimePickerDialog(
                ctx,
                R.style.DateTimePickerDialogTheme,
                TimePickerSetListener(c, initialTime),
                initialTime.hour,
                initialTime.minute,
                DateFormat.is24HourFormat(ctx)
            ).apply {
                setOnCancelListener(TimePickerCancelListener(c))
            }.show()
        }
    }

    /**
     * Resumes a pending date request with an AccountsError when the dialog is cancelled.
     */
    private class DatePickerCancelListener(private val c: Continuation<app.result.Result<ZonedDateTime>>)
        : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            c.resume(app.result.Result.ResultError(errors.AccountsError("Date Picker cancelled")))
        }
    }

    private class DatePickerSetListener(private val c: Continuation<app.result.Result<ZonedDateTime>>, private val date: ZonedDateTime)
        : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
            // One is added back to the zero-based month, e.g. picker month 11 becomes December
            // (12); the time of day and zone stay those of the base date.
            c.resume(app.result.Result.ResultSuccess(date.with(ChronoField.YEAR,
                year.toLong()).with(ChronoField.MONTH_OF_YEAR,
                month.toLong() + 1).with(ChronoField.DAY_OF_MONTH,
                day.toLong())))
        }
    }

    private class TimePickerCancelListener(private val c: Continuation<app.result.Result<ZonedDateTime>>)
        : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            c.resume(app.result.Result.ResultError(errors.AccountsError("Time Picker cancelled")))
        }
    }

    private class TimePickerSetListener (private val c: Continuation<app.result.Result<ZonedDateTime>>, private val time: ZonedDateTime)
        : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(v: TimePicker?, h: Int, m: Int) {
            // Only hour and minute are replaced, so seconds, nanoseconds, date and zone come from
            // the base time.
            c.resume(app.result.Result.ResultSuccess(time.with(ChronoField.HOUR_OF_DAY,
                h.toLong()).with(ChronoField.MINUTE_OF_HOUR,
                m.toLong())))
        }
    }
}
