package app.di2

import com.heytaxi.passengerapp.R

/** A booking like this one already exists; retrying runs onRetry. */
data class RetryBookingDialogEvent(val onRetry: () -> Unit) : DialogEvent(
    titleResId = R.string.booking_duplicate_dialog_title,
    descriptionResId = R.string.booking_duplicate_dialog_text,
    positiveButtonResId = R.string.booking_duplicate_dialog_button_retry,
    negativeButtonResId = R.string.generic_cancel,
    positiveAction = onRetry
)
