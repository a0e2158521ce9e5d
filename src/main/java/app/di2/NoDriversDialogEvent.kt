package app.di2

import com.heytaxi.passengerapp.R

/** No driver is available for the booking. */
object NoDriversDialogEvent : DialogEvent(
    titleResId = R.string.booking_no_drivers_dialog_title,
    descriptionResId = R.string.booking_no_drivers_dialog_text,
    positiveButtonResId = R.string.generic_ok
)
