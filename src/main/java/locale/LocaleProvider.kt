package locale

/**
 * Gives the device's locales in preference order and parses language tags into platform locales.
 */
interface LocaleProvider {
    val locales: List<PlatformLocale>

    fun fromLanguageTag(languageTag: String): PlatformLocale
}
