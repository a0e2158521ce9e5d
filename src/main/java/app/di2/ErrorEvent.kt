package app.di2

import com.heytaxi.passengerapp.R

/**
 * A failed booking request: the generic error with the error code as a note. With onPaymentAction
 * the dialog offers to change the payment method.
 */
data class ErrorEvent(
    val errorCode: String? = null,
    val onPaymentAction: (() -> Unit)? = null
) : DialogEvent(
    titleResId = R.string.generic_error_title,
    descriptionResId = R.string.generic_error_subtitle,
    noteText = errorCode,
    positiveButtonResId = if (onPaymentAction != null) R.string.booking_error_button_changePayment else R.string.generic_ok,
    negativeButtonResId = if (onPaymentAction != null) R.string.generic_cancel else null,
    positiveAction = onPaymentAction
)
