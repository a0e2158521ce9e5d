package tokenexpiry

import org.threeten.bp.Instant
import errors.AccountsError
import app.auth.IdTokenParser
import app.result.Result
import tokens.AuthTokenStore

class TokenValidatorImpl(
    val tokenStorage: AuthTokenStore,
) : TokenValidator {
    override fun isTokenValid(): Result<Boolean> {
        return when (val tokens = tokenStorage.getTokens()) {
            is Result.ResultSuccess -> {
                // Compares the id token's exp claim in epoch seconds. Success holds true while the
                // current time is before it. A token that fails to decode or lacks exp gives an
                // error.
                IdTokenParser.decodeClaims(tokens.data.idToken)?.exp?.toLong()?.let { expiryTime ->
                    Result.ResultSuccess(Instant.now().epochSecond < expiryTime)
                } ?: Result.ResultError(AccountsError("Token missing expiration."))
            }

            is Result.ResultError -> {
                // The storage error is replaced by a generic one, not passed on.
                Result.ResultError(AccountsError("Unable to check tokens."))
            }
        }
    }
}
