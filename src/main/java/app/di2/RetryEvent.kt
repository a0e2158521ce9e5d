package app.di2

import com.heytaxi.passengerapp.R

/** The delivery order could not be sent this time; the user may try again. */
object RetryEvent : DialogEvent(
    titleResId = R.string.delivery_form_retry_dialog_title,
    descriptionResId = R.string.delivery_form_retry_dialog_text
)
