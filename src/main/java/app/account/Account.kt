package app.account

/**
 * An account signed in on this device, as its id token names it; emailVerified is null when the
 * verification state is unknown. name, subtitle and type describe it in the side menu.
 */
data class Account(
    val id: String,
    val emailVerified: Boolean? = null,
    val name: String = "",
    val subtitle: String? = null,
    val type: AccountType = AccountType.PERSONAL
)
