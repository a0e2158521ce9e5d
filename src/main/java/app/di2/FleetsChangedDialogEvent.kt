package app.di2

import com.heytaxi.passengerapp.R

/** The fleets for the booking changed: reload them (onReload) or leave the offers (onDismiss). */
data class FleetsChangedDialogEvent(
    val onReload: () -> Unit,
    override val onDismiss: (() -> Unit)?
) : DialogEvent(
    titleResId = R.string.offer_fleets_changed_dialog_title,
    descriptionResId = R.string.offer_fleets_changed_dialog_text,
    positiveButtonResId = R.string.offer_fleets_changed_dialog_button_reload,
    negativeButtonResId = R.string.generic_cancel,
    positiveAction = onReload,
    cancelable = false
) {
    override val negativeAction: (() -> Unit)?
        get() = onDismiss
}
