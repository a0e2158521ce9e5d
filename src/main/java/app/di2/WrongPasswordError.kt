/*
 * A fixed dialog for a wrong password that sets only a title and a message.
 */
package app.di2

import com.heytaxi.passengerapp.R

object WrongPasswordError : DialogEvent(
	titleResId = R.string.error_loginSignUp_wrong_password_title,
	descriptionResId = R.string.error_loginSignUp_wrong_password_message
)
