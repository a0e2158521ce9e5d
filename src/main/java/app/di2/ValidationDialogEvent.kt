package app.di2

import com.heytaxi.passengerapp.R

/** The back end did not accept the delivery order's details; onShownCallback runs once it is shown. */
data class ValidationDialogEvent(
    override val onShownCallback: (() -> Unit)? = null
) : DialogEvent(
    titleResId = R.string.delivery_form_validation_dialog_title,
    descriptionResId = R.string.delivery_form_validation_dialog_text
)
