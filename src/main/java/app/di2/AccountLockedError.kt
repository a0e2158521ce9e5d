/*
 * A fixed dialog for a locked account that sets only a title and a message.
 */
package app.di2

import com.heytaxi.passengerapp.R

object AccountLockedError : DialogEvent(
	titleResId = R.string.error_loginSignUp_account_locked_title,
	descriptionResId = R.string.error_loginSignUp_account_locked_message
)
