package language

/**
 * Tells whether a communication language, given as its BCP 47 tag, is one the app supports.
 */
interface PairingCodeValidator {
    fun isSupported(languageTag: String): Boolean
}
