package account

import app.account.Account
import app.result.Outcome
import app.result.Result

/**
 * The signed-in user's account on the back end.
 */
interface AccountRepository {
    /** The account; force reads it afresh instead of from the cache. */
    suspend fun getAccount(force: Boolean): Result<Account>

    /** Sends the account's e-mail address a verification message in the given language. */
    suspend fun sendEmailVerification(language: String): Outcome
}
