package app.tips.repository

import app.result.Result
import app.tips.model.TipAmount

/**
 * The passenger's default tip.
 */
interface TipRepository {
    /** Loads the set tip; forceRefresh skips any cached copy. */
    suspend fun fetchTip(forceRefresh: Boolean): Result<TipAmount>
}
