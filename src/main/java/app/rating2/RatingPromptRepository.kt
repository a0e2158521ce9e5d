/*
 * Declares the rating prompt check and the shown and accepted events that feed it.
 */
package app.rating2

import app.result.Outcome
import app.result.Result

interface RatingPromptRepository {

    suspend fun shouldShowRatingPrompt(daysToWait: Int): Result<Boolean>

    suspend fun recordPromptShown(): Outcome

    suspend fun recordRatingAccepted(): Outcome
}
