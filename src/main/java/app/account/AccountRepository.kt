package app.account

import app.result.Outcome
import app.result.Result

/**
 * The accounts signed in on this device.
 */
interface AccountRepository {
    fun getAccounts(): Result<List<Account>>
    fun clearLoggedInUser(): Outcome
    fun removeAccount(id: String): Outcome
}
