/*
 * Yes/no confirmation for cancelling; equality covers only its two callbacks, which override the
 * base properties, while onCancel and negativeAction stay null.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class ElnoViaCancellationConfirmationEvent(override val positiveAction: (() -> Unit)?,
                                                     override val onShownCallback: (() -> Unit)?
): DialogEvent(
    titleResId = R.string.elnoVia_dialog_title_cancel,
    descriptionResId = R.string.elnoVia_dialog_text_cancel,
    positiveButtonResId = R.string.dialog_button_yes,
    negativeButtonResId = R.string.dialog_button_no
)
