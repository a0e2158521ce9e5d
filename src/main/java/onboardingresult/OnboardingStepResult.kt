package onboardingresult

/** Whether every required onboarding step is done. */
sealed class OnboardingStepResult {
    object Complete : OnboardingStepResult()
    object Incomplete : OnboardingStepResult()
}
