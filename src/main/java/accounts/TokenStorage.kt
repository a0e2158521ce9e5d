package accounts

import app.result.Result
import tokens.AuthTokens

/** The tokens of every account signed in on this device. */
interface TokenStorage {
    fun getTokens(): Result<List<AuthTokens>>
}
