/*
 * Error dialog for a failed prebooking update. It takes optional shown and dismiss callbacks, and
 * onClose yields the onDismiss lambda, so both refer to one callback.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class GenericPrebookingUpdateDialogErrorEvent(
    override val onShownCallback: (() -> Unit)? = null,
    override val onDismiss: (() -> Unit)? = null
): DialogEvent(
    titleResId = R.string.generic_error_title,
    descriptionResId = R.string.prebook_generic_error
) {
    override val onClose: (() -> Unit)?
        get() = onDismiss
}
