/*
 * Builds the account list by parsing each stored token set's ID token, and edits the logged-in
 * state kept in secure storage under two keys. A token lookup failure becomes an AccountsError,
 * while the storage writes in this class return only OutcomeIdle.
 */
package accounts

import app.result.Outcome
import app.result.Result
import app.auth.IdTokenParser
import app.account.AccountRepository
import app.account.Account
import errors.AccountsError
import app.security.SecureStorage
import app.security.get

class AccountRepositoryImpl(
    private val storage: SecureStorage,
    private val tokenStore: TokenStorage
) : AccountRepository {

    override fun getAccounts(): Result<List<Account>> {
        return when (val result = tokenStore.getTokens()) {
            is Result.ResultSuccess -> {
                val tokens = result.data
                // Token sets whose ID token parses to null are dropped, so the list may be shorter
                // than the token list or empty.
                val accounts = tokens.map { tokens -> IdTokenParser.parseAccount(tokens.idToken)}.filterNotNull()
                Result.ResultSuccess(accounts)
            }
            is Result.ResultError -> Result.ResultError(AccountsError("Error fetching accounts"))
        }
    }

    override fun clearLoggedInUser(): Outcome {
        storage.put("LOGGED_IN_USER_ID", null)
        storage.put("LOGGED_IN_ACCOUNT_IDS", null)
        return Outcome.OutcomeIdle
    }

    override fun removeAccount(id: String): Outcome {
        // If the id set can't be read, nothing is written and the call still returns OutcomeIdle.
        val result = storage.get<Set<String>>("LOGGED_IN_ACCOUNT_IDS")
        if (result is Result.ResultSuccess) {
            val accountIds = result.data.toMutableSet().apply { remove(id) }
            storage.putStringSet("LOGGED_IN_ACCOUNT_IDS", accountIds, null)
        }

        return Outcome.OutcomeIdle
    }

}
