package app.di2

import com.heytaxi.passengerapp.R

/** Asks to confirm the booking before it is sent again; confirming runs onConfirm. */
data class ConfirmBookingDialogEvent(val onConfirm: () -> Unit) : DialogEvent(
    titleResId = R.string.booking_confirm_dialog_title,
    descriptionResId = R.string.booking_confirm_dialog_text,
    positiveButtonResId = R.string.booking_confirm_dialog_button_confirm,
    negativeButtonResId = R.string.generic_cancel,
    positiveAction = onConfirm
)
