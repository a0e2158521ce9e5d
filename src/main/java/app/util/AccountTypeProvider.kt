package app.util

import app.result.Result

/**
 * Looks up the signed-in user's account and its type; force reads it afresh instead of from the
 * cache.
 */
interface AccountTypeProvider {
    suspend fun getAccountType(force: Boolean): Result<AccountTypeProfile>
}

/** The user as far as the account type goes; account is null for a user without one. */
data class AccountTypeProfile(val account: AccountTypeInfo? = null)

/** accountType codes: 1 is personal, 2 and 3 are business. */
data class AccountTypeInfo(val accountType: Int? = null)
