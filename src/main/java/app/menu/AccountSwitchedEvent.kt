package app.menu

import app.account.AccountType

/**
 * Carries the account type that was just switched to; as a data class it compares by value.
 */
data class AccountSwitchedEvent(val type: AccountType)

/** Asks to confirm a switch to the business account. */
val BusinessAccountSwitchedEvent = AccountSwitchedEvent(AccountType.BUSINESS)

/** Asks to confirm a switch to the personal account. */
val RegularAccountSwitchedEvent = AccountSwitchedEvent(AccountType.PERSONAL)
