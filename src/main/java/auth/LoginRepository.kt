package auth

import android.content.Intent
import app.account.AccountType

/**
 * Signs the user in with the identity provider.
 */
interface LoginRepository {
    /**
     * Opens the identity provider's sign-in for the account type; params are the values the app
     * was opened with, passed on to the provider.
     */
    suspend fun login(type: AccountType, params: Map<String, String>? = null): LoginResult

    /**
     * Completes a sign-in from the provider's redirect; a null intent means the user left the
     * provider's page, which gives Cancelled.
     */
    suspend fun handleRedirect(intent: Intent?): LoginResult
}
