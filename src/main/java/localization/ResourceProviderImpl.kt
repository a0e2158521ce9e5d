/*
 * Applies the app's language setting as the per-app locale through AppCompatDelegate.
 */
package localization

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import modules.LocaleResources
import resourcing.ResourceProvider

class ResourceProviderImpl(
    private val application: Application,
    private val resources: LocaleResources
) : ResourceProvider {

    override fun setLanguage(language: String?) {
        // Null, or a language not in the supported list, gives the empty list, which returns the
        // app to the device's locales.
        val locales = language?.takeIf { it in resources.languages }
            ?.let { LocaleListCompat.forLanguageTags(it) } ?: LocaleListCompat.getEmptyLocaleList()
        AppCompatDelegate.setApplicationLocales(locales)
    }
}
