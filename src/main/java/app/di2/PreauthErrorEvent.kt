/*
 * Dialog for a failed pre-authorisation. onClose returns the onDismiss lambda that the caller
 * passes in, so both refer to one callback.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class PreauthErrorEvent(
    override val onDismiss: (() -> Unit)?
): DialogEvent(
    titleResId = R.string.elnoVia_dialog_title_preAuthFailed,
    descriptionResId = R.string.elnoVia_dialog_text_preAuthFailed
) {
    override val onClose: (() -> Unit)?
        get() = onDismiss
}
