/*
 * Sends a verification email in the device's language only when the account reports its email as
 * unverified.
 */
package emailverify

import account.AccountRepository
import app.result.Outcome
import app.result.Result
import java.util.Locale

class SendEmailVerificationUseCaseImpl(private val emailVerificationSource: AccountRepository) :
    SendEmailVerificationUseCase {

	override suspend fun send(): Outcome {
		val lang = Locale.getDefault().language
		// A verified email gives OutcomeIdle, a failed account read gives OutcomeError(null), and
		// a null emailVerified falls through to OutcomeIdle.
		return when (val result = emailVerificationSource.getAccount(false)) {
			// An unknown verification state sends nothing.
			is Result.ResultSuccess ->
				result.data.emailVerified?.let { verified ->
					if (verified) Outcome.OutcomeIdle
					else emailVerificationSource.sendEmailVerification(lang)
				}
			is Result.ResultError -> Outcome.OutcomeError(null)
		} ?: Outcome.OutcomeIdle
	}

}
