package launcher

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.text.format.DateFormat
import android.widget.DatePicker
import android.widget.TimePicker

import com.heytaxi.passengerapp.R

import d20.u_2
import h20.a_2
import jn.ActivityProvider

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class DateTimePickerDialogsImpl(private val activityProvider: ActivityProvider) : DateTimePickerDialogs {
    /**
     * A continuation may be resumed only once. A second resume throws IllegalStateException.
     */
    override suspend fun showDatePicker(date : u_2?, maxDate : u_2?) = suspendCoroutine<app.result.Result<u_2>> { c ->
        val ctx = activityProvider.currentActivity()
        // Without a current activity no dialog can be shown, so the call ends with an error
        // instead of staying suspended.
        if (ctx == null) {
            c.resume(app.result.Result.ResultError(gm.AccountsError("Context missing")))
        }
        else
        {
            val initialDate = date ?: u_2.Z3()
            // Android's DatePickerDialog takes a zero-based month, hence the -1 here and the +1 in
            // DatePickerSetListener.
            DatePickerDialog(
                ctx,
                R.style.DateTimePickerDialogTheme,
                DatePickerSetListener(c, initialDate),
                initialDate.x.x.x,
                initialDate.x.x.y - 1,
                initialDate.x.x.x1
            ).apply {
                // The earliest selectable date comes from u_2.Z3(). A null maxDate leaves the end
                // unbounded.
                datePicker.minDate = u_2.Z3().Q3().R3()
                maxDate?.Q3()?.R3()?.let { max -> datePicker.maxDate = max }
                // Cancelling resumes with an error so the caller is not left suspended.
                setOnCancelListener(DatePickerCancelListener(c))
            }.show()
        }
    }

    override suspend fun showTimePicker(time : u_2?)  = suspendCoroutine<app.result.Result<u_2>> { c ->
        val ctx = activityProvider.currentActivity()
        if (ctx == null) {
            c.resume(app.result.Result.ResultError(gm.AccountsError("Context missing")))
        }
        else
        {
            val initialTime = time ?: u_2.Z3()
            // The clock format follows the device's 24-hour setting.
            TimePickerDialog(
                ctx,
                R.style.DateTimePickerDialogTheme,
                TimePickerSetListener(c, initialTime),
                initialTime.x.y.x,
                initialTime.x.y.y,
                DateFormat.is24HourFormat(ctx)
            ).apply {
                setOnCancelListener(TimePickerCancelListener(c))
            }.show()
        }
    }

    private class DatePickerCancelListener(private val c: Continuation<app.result.Result<u_2>>)
        : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            c.resume(app.result.Result.ResultError(gm.AccountsError("Date Picker cancelled")))
        }
    }

    private class DatePickerSetListener(private val c: Continuation<app.result.Result<u_2>>, private val date: u_2)
        : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
            // The month arrives zero-based from the dialog, so one is added.
            c.resume(app.result.Result.ResultSuccess(date.r(a_2.YEAR,
                year.toLong()).r(a_2.MONTH_OF_YEAR,
                month.toLong() + 1).r(a_2.DAY_OF_MONTH,
                day.toLong())))
        }
    }

    private class TimePickerCancelListener(private val c: Continuation<app.result.Result<u_2>>)
        : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            c.resume(app.result.Result.ResultError(gm.AccountsError("Time Picker cancelled")))
        }
    }

    private class TimePickerSetListener (private val c: Continuation<app.result.Result<u_2>>, private val time: u_2)
        : TimePickerDialog.OnTimeSetListener {
        override fun onTimeSet(v: TimePicker?, h: Int, m: Int) {
            // Only hour and minute come from the dialog.
            c.resume(app.result.Result.ResultSuccess(time.r(a_2.HOUR_OF_DAY,
                h.toLong()).r(a_2.MINUTE_OF_HOUR,
                m.toLong())))
        }
    }
}
