package app.onboarding

/** The user's onboarding choices kept on the device. */
interface OnboardingPreferences {
    suspend fun setTermsAccepted(accepted: Boolean)
}
