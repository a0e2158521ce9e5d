package app.di2

import com.heytaxi.passengerapp.R

/** The delivery order could not be sent and the form should be left. */
object DismissEvent : DialogEvent(
    titleResId = R.string.delivery_form_dismiss_dialog_title,
    descriptionResId = R.string.delivery_form_dismiss_dialog_text
)
