package validation

/**
 * Checks free text that the passenger typed, e.g. a custom cancellation reason, before it may be
 * submitted.
 */
interface PairingCodeValidator {
    fun validate(text: String): Boolean
}
