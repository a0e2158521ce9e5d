package tokenexpiry

import clock.WallClock
import errors.AccountsError
import jwt.TokenDecoder
import app.result.Result
import accounts.TokenStorage

class TokenValidatorImpl(
    val tokenStorage: TokenStorage,
) : TokenValidator {
    override fun isTokenValid(): Result<Boolean> {
        return when (val tokens = tokenStorage.getTokens()) {
            is Result.ResultSuccess -> {
                // Compares the id token's exp claim in epoch seconds. Success holds true once the
                // current time is past it. A token that fails to decode or lacks exp gives an
                // error.
                TokenDecoder.decodeClaims(tokens.data.idToken)?.exp?.toLong()?.let { expiryTime ->
                    Result.ResultSuccess(WallClock.now().epochSeconds() > expiryTime)
                } ?: Result.ResultError(AccountsError("Token missing expiration."))
            }

            is Result.ResultError -> {
                // The storage error is replaced by a generic one, not passed on.
                Result.ResultError(AccountsError("Unable to check tokens."))
            }
        }
    }
}
