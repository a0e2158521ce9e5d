/*
 * Declares a suspending refresh that reports its result as an Outcome.
 */
package app.sync

import app.result.Outcome

interface Refreshable {
    suspend fun refresh(): Outcome
}
