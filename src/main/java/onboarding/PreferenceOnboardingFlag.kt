/*
 * Keeps an onboarding step's completion as a string preference. Any stored value other than
 * "true", case ignored, reads as not done.
 */
package onboarding

import app.result.Outcome
import errors.AccountsError
import prefs.PreferencesRepository

/** An onboarding flag kept in the app's preferences under [key]. */
class PreferenceOnboardingFlag(
    private val preferences: PreferencesRepository,
    private val key: String
) : OnboardingFlag {

    /**
     * Returns OutcomeIdle when the step is done and an error outcome naming the key when it is
     * not.
     */
    override suspend fun invoke(): Outcome =
        if (preferences.getString(key).toBoolean()) Outcome.OutcomeIdle
        else Outcome.OutcomeError(AccountsError("Onboarding step not done: $key"))

    /**
     * Passing false marks the step as not done again.
     */
    override suspend fun invoke(complete: Boolean) {
        preferences.putString(key, complete.toString())
    }
}
