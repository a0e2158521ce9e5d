package app.di2

import com.heytaxi.passengerapp.R

/**
 * Asks whether to leave a flow that is not finished: Leave runs [onConfirm], Stay runs [onCancel];
 * [onShown] when it shows, [onDismiss] when it is closed otherwise.
 */
data class ConfirmDismissDialog(
    val onConfirm: () -> Unit,
    override val onCancel: (() -> Unit)?,
    val onShown: () -> Unit,
    override val onDismiss: (() -> Unit)?,
) : DialogEvent(
    titleResId = R.string.pair_pay_dismiss_dialog_title,
    descriptionResId = R.string.pair_pay_dismiss_dialog_text,
    positiveButtonResId = R.string.pair_pay_dismiss_dialog_leave,
    negativeButtonResId = R.string.pair_pay_dismiss_dialog_stay,
    onShownCallback = onShown,
    positiveAction = onConfirm,
    negativeAction = onCancel,
)
