package addpaymentmethod

/** Why a card field failed: too short or too long, postal code not valid for the country, no country. */
enum class ValidationError {
    LENGTH_VALIDATION_ERROR,
    POSTAL_CODE_VALIDATION_ERROR,
    COUNTRY_VALIDATION_ERROR
}
