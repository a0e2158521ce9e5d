package validation

import app.result.Result

/**
 * Checks the name the user gives a favourite: success carries the accepted name.
 */
interface NameValidator {
    fun validate(name: String): Result<String>
}
