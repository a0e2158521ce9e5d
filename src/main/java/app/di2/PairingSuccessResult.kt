package app.di2

import com.heytaxi.passengerapp.R

/** The pairing was cancelled on the driver's side; closing the dialog runs onCancelled. */
data class PairingSuccessResult(val onCancelled: () -> Unit) : DialogEvent(
    titleResId = R.string.pair_pay_cancelled_dialog_title,
    descriptionResId = R.string.pair_pay_cancelled_dialog_text,
    positiveButtonResId = R.string.generic_ok,
    positiveAction = onCancelled,
    onClose = onCancelled,
    cancelable = false
)
