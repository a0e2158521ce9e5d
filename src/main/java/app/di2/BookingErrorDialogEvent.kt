package app.di2

import com.heytaxi.passengerapp.R

/** A refused booking: the back end's message (or the generic one) and, where given, an action on OK. */
data class BookingErrorDialogEvent(
    override val descriptionText: String?,
    override val positiveAction: (() -> Unit)?,
) : DialogEvent(
    titleResId = R.string.generic_error_title,
    descriptionResId = if (descriptionText == null) R.string.generic_error_subtitle else null,
    positiveButtonResId = R.string.generic_ok,
)
