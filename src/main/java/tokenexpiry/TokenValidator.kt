/*
 * Reports token validity as a Result, so a failed check differs from false.
 */
package tokenexpiry

import app.result.Result

interface TokenValidator {
    fun isTokenValid(): Result<Boolean>
}
