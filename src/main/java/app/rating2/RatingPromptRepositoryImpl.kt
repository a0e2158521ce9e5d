package app.rating2

import app.config.AppConfig
import app.result.Outcome
import app.result.Result
import app.storage.SecureStorage

class RatingPromptRepositoryImpl(
    private val prefs: SecureStorage,
    private val versionInfo: AppConfig,
) : RatingPromptRepository {

    // The prompt comes back once per app version until the user agrees to rate.
    override suspend fun shouldShowRatingPrompt(daysToWait: Int): Result<Boolean> =
        when (val hasUserAccepted = prefs.getBoolean(HAS_USER_ACCEPTED_TO_RATE_ON_STORE)) {
            is Result.Success -> {
                val lastVersionName = prefs.getString(LAST_VERSION_NAME_RATING_PROMPT_SHOWN)
                // daysToWait must exceed 3; values of 3 or less never show the prompt.
                val userDidNotAccept = !hasUserAccepted.value && daysToWait > 3

                Result.Success(
                    if (lastVersionName is Result.Success) {
                        // Matching the stored version name hides the prompt for this version.
                        userDidNotAccept && lastVersionName.value != versionInfo.versionName()
                    } else {
                        // With no stored version name, acceptance and days alone decide.
                        userDidNotAccept
                    }
                )
            }
            is Result.Error -> Result.Error(null)
        }

    /**
     * Stores the current version name to hide the prompt for it; always returns Success.
     */
    override suspend fun recordPromptShown(): Outcome {
        prefs.putString(
            LAST_VERSION_NAME_RATING_PROMPT_SHOWN,
            versionInfo.versionName(),
            null,
        )
        return Outcome.Success
    }

    /**
     * Once set, the prompt is never shown again, for any version.
     */
    override suspend fun recordRatingAccepted(): Outcome {
        prefs.putBoolean(
            HAS_USER_ACCEPTED_TO_RATE_ON_STORE,
            true,
            null,
        )
        return Outcome.Success
    }

    private companion object {
        const val HAS_USER_ACCEPTED_TO_RATE_ON_STORE = "HAS_USER_ACCEPTED_TO_RATE_ON_STORE"
        const val LAST_VERSION_NAME_RATING_PROMPT_SHOWN = "LAST_VERSION_NAME_RATING_PROMPT_SHOWN"
    }
}
