/*
 * Suspending checks for business accounts of type two or three.
 */
package businessaccount

interface IsBusinessAccountUseCase {

    suspend fun isBusinessAccount(): Boolean

    suspend fun isBusinessAccountTypeTwo(): Boolean

    suspend fun isBusinessAccountTypeThree(): Boolean
}
