package accounts

import app.result.Result
import app.security.SecureStorage
import app.security.get
import tokens.AuthTokens

/**
 * The tokens of the accounts signed in on this device: the ids under LOGGED_IN_ACCOUNT_IDS, each
 * account's id token under ID_TOKEN_<id>. No account signed in gives an empty list.
 */
class SecureTokenStorage(private val storage: SecureStorage) : TokenStorage {

    override fun getTokens(): Result<List<AuthTokens>> {
        val ids = (storage.get<Set<String>>("LOGGED_IN_ACCOUNT_IDS") as? Result.ResultSuccess)?.data.orEmpty()
        return Result.ResultSuccess(ids.mapNotNull { id ->
            (storage.get<String>("ID_TOKEN_$id") as? Result.ResultSuccess)?.data?.let { AuthTokens(it) }
        })
    }
}
