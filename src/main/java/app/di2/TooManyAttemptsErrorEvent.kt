/*
 * Stateless singleton dialog event with fixed title and message strings.
 */
package app.di2

import com.heytaxi.passengerapp.R

object TooManyAttemptsErrorEvent : DialogEvent(
	titleResId = R.string.error_loginSignUp_too_many_attempts_title,
	descriptionResId = R.string.error_loginSignUp_too_many_attempts_message
)
