/*
 * Answers onboarding completion from the step source. Only a Complete check result gives
 * OutcomeIdle. Any other result becomes an OutcomeError carrying an accounts error.
 */
package app.onboarding

import app.result.Outcome
import app.result.Outcome.OutcomeError
import app.result.Outcome.OutcomeIdle
import errors.AccountsError
import onboardingresult.OnboardingStepResult
import onboardingstep.OnboardingStepSource

class IsOnboardingCompleteUseCaseImpl(
    val steps: OnboardingStepSource
) : IsOnboardingComplete {
    override suspend fun isOnboardingComplete(): Outcome {
        return when (steps.check()) {
            is OnboardingStepResult.Complete -> OutcomeIdle
            else -> OutcomeError(AccountsError("Missing required onboarding step."))
        }
    }
}
