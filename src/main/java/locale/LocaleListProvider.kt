/*
 * Supplies the device's default locale list, and locales parsed from tags, as PlatformLocale
 * values wrapped in JavaLocale.
 */
package locale

import android.os.LocaleList
import java.util.Locale

class LocaleListProvider : LocaleProvider {
    override val locales: List<PlatformLocale>
        get() {
            val localeList: android.os.LocaleList = LocaleList.getDefault()
            val list: MutableList<PlatformLocale> = mutableListOf()
            // Copies entries by index, keeping the list's preference order; an empty list gives an
            // empty result.
            for (i in 0 until localeList.size()) {
                list.add(JavaLocale(localeList[i]))
            }
            return list
        }

    override fun fromLanguageTag(languageTag: String): PlatformLocale {
        return JavaLocale(Locale.forLanguageTag(languageTag))
    }
}
