package app.onboarding

import app.security.SecureStorage
import app.result.Result
import onboardingresult.OnboardingStepResult
import onboardingstep.OnboardingStepSource

/**
 * The onboarding choices kept on the device. Onboarding is complete once the terms are accepted,
 * the one step that the onboarding screens record.
 */
class OnboardingPreferencesImpl(private val storage: SecureStorage) : OnboardingPreferences, OnboardingStepSource {

    override suspend fun setTermsAccepted(accepted: Boolean) {
        storage.put(TERMS_ACCEPTED, accepted)
    }

    override suspend fun check(): OnboardingStepResult {
        val accepted = (storage.get<Boolean>(TERMS_ACCEPTED) as? Result.ResultSuccess)?.data == true
        return if (accepted) OnboardingStepResult.Complete else OnboardingStepResult.Incomplete
    }

    private companion object {
        const val TERMS_ACCEPTED = "ONBOARDING_TERMS_ACCEPTED"
    }
}
