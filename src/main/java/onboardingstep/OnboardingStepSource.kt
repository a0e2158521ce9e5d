package onboardingstep

import onboardingresult.OnboardingStepResult

/** Checks the user's onboarding steps. */
interface OnboardingStepSource {
    suspend fun check(): OnboardingStepResult
}
