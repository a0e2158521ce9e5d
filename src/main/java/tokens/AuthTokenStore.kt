package tokens

import app.result.Result

/** The tokens of the account signed in now. */
interface AuthTokenStore {
    /** ResultError when no one is signed in. */
    fun getTokens(): Result<AuthTokens>
}
