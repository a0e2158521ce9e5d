package app.onboarding

import app.security.SecureStorage
import app.security.get
import app.result.Result
import onboardingresult.OnboardingStepResult
import onboardingstep.OnboardingStepSource

/**
 * The onboarding choices kept on the device. Onboarding is complete once the onboarding flow has
 * recorded that every step is done.
 */
class OnboardingPreferencesImpl(private val storage: SecureStorage) : OnboardingPreferences, OnboardingStepSource {

    override suspend fun setTermsAccepted(accepted: Boolean) {
        storage.put(TERMS_ACCEPTED, accepted)
    }

    override suspend fun setOnboardingComplete() {
        storage.put(ONBOARDING_COMPLETE, true)
    }

    override suspend fun check(): OnboardingStepResult {
        val complete = (storage.get<Boolean>(ONBOARDING_COMPLETE) as? Result.ResultSuccess)?.data == true
        return if (complete) OnboardingStepResult.Complete else OnboardingStepResult.Incomplete
    }

    private companion object {
        const val TERMS_ACCEPTED = "ONBOARDING_TERMS_ACCEPTED"
        const val ONBOARDING_COMPLETE = "ONBOARDING_COMPLETE"
    }
}
