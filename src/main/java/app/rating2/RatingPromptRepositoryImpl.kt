/*
 * Decides whether to show the rating prompt from two values kept in secure storage: an accepted
 * flag and the version name that was last shown. recordPromptShown and recordRatingAccepted write
 * those values. shouldShowRatingPrompt reads both and combines them with the day count the caller
 * passes in. A failed read of the accepted flag becomes an error result.
 */
package app.rating2

import app.config.AppConfig
import app.result.Outcome
import app.result.Result
import app.security.SecureStorage
import app.security.get

class RatingPromptRepositoryImpl(
    private val prefs: SecureStorage,
    private val versionInfo: AppConfig,
) : RatingPromptRepository {

    // The prompt comes back once per app version until the user agrees to rate.
    override suspend fun shouldShowRatingPrompt(daysToWait: Int): Result<Boolean> =
        when (val hasUserAccepted = prefs.get<Boolean>(HAS_USER_ACCEPTED_TO_RATE_ON_STORE)) {
            is Result.ResultSuccess -> {
                // A failed read of this key counts as the prompt never having been shown, so only
                // the accepted flag and the day count decide.
                val lastVersionName = prefs.get<String>(LAST_VERSION_NAME_RATING_PROMPT_SHOWN)
                // The day count must exceed 3: with false stored, 4 gives true and 3 gives false.
                val userDidNotAccept = !hasUserAccepted.data && daysToWait > 3

                Result.ResultSuccess(
                    if (lastVersionName is Result.ResultSuccess) {
                        userDidNotAccept && lastVersionName.data != versionInfo.versionName
                    } else {
                        userDidNotAccept
                    }
                )
            }
            is Result.ResultError -> Result.ResultError(null)
        }

    /**
     * Stores the current version name to hide the prompt for it; always returns OutcomeIdle.
     */
    override suspend fun recordPromptShown(): Outcome {
        prefs.put(
            LAST_VERSION_NAME_RATING_PROMPT_SHOWN,
            versionInfo.versionName,
        )
        return Outcome.OutcomeIdle
    }

    /**
     * Once true is stored here, shouldShowRatingPrompt returns false for every later version and
     * day count.
     */
    override suspend fun recordRatingAccepted(): Outcome {
        prefs.put(
            HAS_USER_ACCEPTED_TO_RATE_ON_STORE,
            true,
        )
        return Outcome.OutcomeIdle
    }

    private companion object {
        const val HAS_USER_ACCEPTED_TO_RATE_ON_STORE = "HAS_USER_ACCEPTED_TO_RATE_ON_STORE"
        const val LAST_VERSION_NAME_RATING_PROMPT_SHOWN = "LAST_VERSION_NAME_RATING_PROMPT_SHOWN"
    }
}
