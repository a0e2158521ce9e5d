package locale

/**
 * A platform locale, seen through its IETF BCP 47 language tag.
 */
interface PlatformLocale {
    val languageTag: String
}
