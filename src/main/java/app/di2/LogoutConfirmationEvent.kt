/*
 * Logout confirmation with logout and cancel labels; only positiveAction is supplied, so
 * negativeAction stays null.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class LogoutConfirmationEvent(override val positiveAction: (() -> Unit)?
) : DialogEvent(
    titleResId = R.string.profile_screen_logout_dialog_title,
    descriptionResId = R.string.profile_screen_logout_dialog_text,
    positiveButtonResId = R.string.profile_screen_button_logout,
    negativeButtonResId = R.string.dialog_button_cancel
)
