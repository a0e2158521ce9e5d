/*
 * Expired-credential dialog; onShownCallback defaults to null, so the event can be built with no
 * arguments.
 */
package app.di2

import com.heytaxi.passengerapp.R

data class SessionExpiredError(
    override val onShownCallback: (() -> Unit)? = null
): DialogEvent(
    titleResId = R.string.error_loginSignUp_credential_expired_title,
    descriptionResId = R.string.error_loginSignUp_credential_expired_message
)
