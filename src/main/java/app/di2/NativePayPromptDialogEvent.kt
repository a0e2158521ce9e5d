/*
 * Dialog event for a payment prompt with a fixed icon, title, description and two button labels.
 * All five callbacks must be passed in, though any of them may be null.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class NativePayPromptDialogEvent(
	override val positiveAction: (() -> Unit)?,
	override val negativeAction: (() -> Unit)?,
	override val onShownCallback: (() -> Unit)?,
	override val onCancel: (() -> Unit)?,
	override val onClose: (() -> Unit)?,
) : DialogEvent(
	iconResId = R.drawable.ic_google_pay_banner,
	titleResId = R.string.google_pay_dialog_title,
	descriptionResId = R.string.google_pay_dialog_description,
	positiveButtonResId = R.string.google_pay_primary_button,
	negativeButtonResId = R.string.google_pay_secondary_button
) {
	
	/**
	 * The text labels onClose as onDismiss.
	 */
	override fun toString(): String =
		"NativePayPromptDialogEvent(positiveAction=$positiveAction, negativeAction=$negativeAction, " +
			"onShownCallback=$onShownCallback, onCancel=$onCancel, onDismiss=$onClose)"
}
