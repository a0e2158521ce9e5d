/*
 * Gives a PlatformLocale value semantics: equality, hash code and string form all come only from
 * its language tag.
 */
package locale

class LocaleWrapper(val platformLocale: PlatformLocale) {
    fun getLanguageTag(): String = platformLocale.languageTag

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LocaleWrapper) {
            return false
        }

        if (this === other) {
            return true
        }

        // Wrappers around distinct locale objects with the same tag, such as "en-US", compare
        // equal.
        return getLanguageTag() == other.getLanguageTag()
    }

    override fun hashCode(): Int {
        return getLanguageTag().hashCode()
    }

    override fun toString(): String {
        return getLanguageTag()
    }
}
