/*
 * Generic error dialog with optional shown and dismiss callbacks. onClose returns the same
 * onDismiss lambda, so both properties yield one callback.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class GenericDialogErrorEvent(
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
): DialogEvent(
    titleResId = R.string.generic_error_title,
    descriptionResId = R.string.generic_error_subtitle
) {
    override val onClose: (() -> Unit)?
        get() = onDismiss
}
