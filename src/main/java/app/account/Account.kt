package app.account

/** An account signed in on this device, as its id token names it. */
data class Account(val id: String)
