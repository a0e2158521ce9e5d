package app.account

/**
 * An account signed in on this device, as its id token names it; emailVerified is null when the
 * verification state is unknown.
 */
data class Account(val id: String, val emailVerified: Boolean? = null)
