package app.config

import app.result.Outcome

/**
 * Fetches the remote configuration again.
 */
interface ConfigRefresher {
    suspend fun refresh(): Outcome
}
