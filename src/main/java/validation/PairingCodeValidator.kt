package validation

/**
 * Checks free text that the passenger typed, e.g. a custom cancellation reason, before it may be
 * submitted.
 */
interface PairingCodeValidator {
    fun validate(text: String): Boolean

    /** The same check for a value that may be missing; a missing value is never valid. */
    fun isValid(text: String?): Boolean = text != null && validate(text)
}
