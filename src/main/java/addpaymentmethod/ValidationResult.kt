package addpaymentmethod

/** The result of checking a card's fields; Invalid lists what failed, when known. */
sealed class ValidationResult {
    object Valid : ValidationResult()
    data class Invalid(val errors: List<ValidationError>? = null) : ValidationResult()
}
