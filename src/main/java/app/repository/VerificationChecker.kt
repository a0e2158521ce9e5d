package app.repository

import app.result.Result

/**
 * Checks whether the passenger's email address is verified; ResultError when that cannot be told.
 */
interface VerificationChecker {
    suspend fun check(): Result<Boolean>

    suspend fun load(): Result<Boolean> = check()
}
