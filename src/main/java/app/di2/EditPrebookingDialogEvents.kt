package app.di2

import com.heytaxi.passengerapp.R

/** An error loading something, with a retry. */
data class ErrorDialogEvent(
    override val positiveAction: (() -> Unit)?,
    override val onShownCallback: (() -> Unit)?,
) : DialogEvent(
    titleResId = R.string.generic_error_title,
    descriptionResId = R.string.generic_error_subtitle,
    positiveButtonResId = R.string.booking_duplicate_dialog_button_retry,
)

/** Nothing to show (the save changed nothing). */
object NoDialogEvent : DialogEvent()
