/*
 * Declares a check that a given name and a family name are both valid.
 */
package app.validation

interface NameValidator {
    fun isValidName(
        givenName: String,
        familyName: String,
    ): Boolean
}
