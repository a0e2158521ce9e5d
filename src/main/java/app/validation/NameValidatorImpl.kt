/*
 * Both parts must pass nameRules.isValid, and && skips the family name once the given name fails.
 */
package app.validation

import validation.PairingCodeValidator

class NameValidatorImpl(
    private val nameRules: PairingCodeValidator,
) : NameValidator {

    override fun isValidName(
        givenName: String,
        familyName: String,
    ): Boolean =
        nameRules.isValid(givenName) && nameRules.isValid(familyName)
}
