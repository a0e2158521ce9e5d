package tokens

/** The tokens a sign-in gave: the id token names the account and says when the session ends. */
data class AuthTokens(val idToken: String)
