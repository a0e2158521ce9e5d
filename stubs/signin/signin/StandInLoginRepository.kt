// STAND-IN for the identity provider's sign-in SDK, which is not rebuilt here. Like the SDK it
// opens the provider's sign-in page for a result (request code 444, which the login screen hands
// back); the page's answer, a redirect that carries an id token, signs that account in on the
// device. There is no provider behind the page here: a test's own result stands for it.
package signin

import android.content.Intent
import android.net.Uri
import app.account.AccountType
import app.activity.ActivityProvider
import app.auth.IdTokenParser
import app.result.Result
import app.security.SecureStorage
import app.security.get
import auth.LoginRepository
import auth.LoginResult

class StandInLoginRepository(
    private val storage: SecureStorage,
    private val activityProvider: ActivityProvider
) : LoginRepository {

    override suspend fun login(type: AccountType, params: Map<String, String>?): LoginResult {
        val page = Uri.parse(SIGN_IN_PAGE).buildUpon().appendQueryParameter("account_type", type.name)
        params?.forEach { (key, value) -> page.appendQueryParameter(key, value) }
        val activity = activityProvider.currentActivity() ?: return LoginResult.Cancelled
        activity.runOnUiThread { activity.startActivityForResult(Intent(Intent.ACTION_VIEW, page.build()), REQUEST_CODE) }
        return LoginResult.Success
    }

    override suspend fun handleRedirect(intent: Intent?): LoginResult {
        val idToken = intent?.data?.getQueryParameter("id_token") ?: return LoginResult.Cancelled
        val account = IdTokenParser.parseAccount(idToken) ?: return LoginResult.WrongPassword
        val ids = (storage.get<Set<String>>("LOGGED_IN_ACCOUNT_IDS") as? Result.ResultSuccess)?.data.orEmpty()
        storage.put("ID_TOKEN_${account.id}", idToken)
        storage.putStringSet("LOGGED_IN_ACCOUNT_IDS", ids + account.id, null)
        storage.put("LOGGED_IN_USER_ID", account.id)
        return LoginResult.LoggedIn
    }

    private companion object {
        const val SIGN_IN_PAGE = "https://signin.invalid/authorize"
        const val REQUEST_CODE = 444
    }
}
