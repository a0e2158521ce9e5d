/*
 * Yes/no confirmation for cancelling a prebooking. Both the confirm action and the shown callback
 * must be passed explicitly, though either may be null.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class PreBookingCancellationConfirmationEvent(
    override val positiveAction: (() -> Unit)?,
    override val onShownCallback: (() -> Unit)?
): DialogEvent(
    titleResId = R.string.preBookConfirmation_dialog_title_cancel,
    descriptionResId = R.string.preBookConfirmation_dialog_text_cancel,
    positiveButtonResId = R.string.dialog_button_yes,
    negativeButtonResId = R.string.dialog_button_no
)
