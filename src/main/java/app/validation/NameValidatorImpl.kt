package app.validation

import app.rules.PairingCodeValidator

class NameValidatorImpl(
    private val nameRules: PairingCodeValidator,
) : NameValidator {

    override fun isValidName(
        givenName: String,
        familyName: String,
    ): Boolean =
        nameRules.isValid(value = givenName) && nameRules.isValid(value = familyName)
}
