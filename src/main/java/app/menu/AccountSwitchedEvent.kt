package app.menu

/**
 * Carries the account type that was just switched to; as a data class it compares by value.
 */
internal data class AccountSwitchedEvent(val type: AccountTypeApi)
