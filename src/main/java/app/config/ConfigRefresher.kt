package app.config

import app.result.Outcome

/**
 * Reloads the remote configuration, reporting success (OutcomeIdle) or failure as an Outcome.
 */
interface ConfigRefresher {
    suspend fun refresh(): Outcome
}
