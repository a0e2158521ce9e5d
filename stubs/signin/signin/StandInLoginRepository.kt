// STAND-IN for the identity provider's sign-in SDK, which is not rebuilt here. It opens no
// provider page; a redirect that carries an id token (the provider's answer, e.g. a test's own
// intent) signs that account in on the device.
package signin

import android.content.Intent
import app.account.AccountType
import app.auth.IdTokenParser
import app.result.Result
import app.security.SecureStorage
import auth.LoginRepository
import auth.LoginResult

class StandInLoginRepository(private val storage: SecureStorage) : LoginRepository {

    /** There is no provider page to open: the sign-in waits for a redirect. */
    override suspend fun login(type: AccountType, params: Map<String, String>?): LoginResult = LoginResult.Success

    override suspend fun handleRedirect(intent: Intent?): LoginResult {
        val idToken = intent?.data?.getQueryParameter("id_token") ?: return LoginResult.Cancelled
        val account = IdTokenParser.parseAccount(idToken) ?: return LoginResult.WrongPassword
        val ids = (storage.get<Set<String>>("LOGGED_IN_ACCOUNT_IDS") as? Result.ResultSuccess)?.data.orEmpty()
        storage.put("ID_TOKEN_${account.id}", idToken)
        storage.putStringSet("LOGGED_IN_ACCOUNT_IDS", ids + account.id, null)
        storage.put("LOGGED_IN_USER_ID", account.id)
        return LoginResult.LoggedIn
    }
}
