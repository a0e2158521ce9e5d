package app.onboarding

/** The user's onboarding choices kept on the device. */
interface OnboardingPreferences {
    suspend fun setTermsAccepted(accepted: Boolean)

    /** Records that the user is through every onboarding step. */
    suspend fun setOnboardingComplete()
}
