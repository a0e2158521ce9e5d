package legacy

import java.util.Locale
import locale.JavaLocale
import locale.LocaleProvider
import locale.PlatformLocale

/**
 * Before API 24 there is no LocaleList: the device has one locale, the JVM default.
 */
class LegacyLocaleProvider : LocaleProvider {
    override val locales: List<PlatformLocale>
        get() = listOf(JavaLocale(Locale.getDefault()))

    override fun fromLanguageTag(languageTag: String): PlatformLocale =
        JavaLocale(Locale.forLanguageTag(languageTag))
}
