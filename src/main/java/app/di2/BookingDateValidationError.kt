package app.di2

import com.heytaxi.passengerapp.R

/**
 * The shown callback and the positive action default to null, so by default nothing runs when the dialog is shown.
 */
data class BookingDateValidationError(
	override val onShownCallback: (() -> Unit)? = null,
	override val positiveAction: (() -> Unit)? = null
) : DialogEvent(
	titleResId = R.string.preBook_dialog_title_notAvailable,
	descriptionResId = R.string.preBook_dialog_text_7dayslimit
)
