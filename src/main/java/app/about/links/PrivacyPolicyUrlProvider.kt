/*
 * Builds the privacy policy link by filling the privacy_policy_url resource with the readable
 * environment id, a domain suffix and the language.
 */
package app.about.links

import android.content.Context
import app.config.Environment
import com.heytaxi.passengerapp.R
import java.util.Locale

class PrivacyPolicyUrlProvider(
        val context: Context, val environment: Environment
) : UrlProvider {
    override fun url(): String {
        // Only the dev environment uses the dev domain
        val env = if (environment.environmentName() != "dev") "com" else "dev"
        val companyId = environment.readableId()
        // Only the language code, such as "fr" for a French locale, without any country.
        val locale = Locale.getDefault().language
        return context.getString(R.string.privacy_policy_url, companyId, env, locale)
    }
}
