/*
 * Suspending contract for requesting an email verification, reporting an Outcome.
 */
package emailverify

import app.result.Outcome

interface SendEmailVerificationUseCase {
    suspend fun send(): Outcome
}
