/*
 * Declares one suspending step that turns an action of type T into an Outcome.
 */
package app.mvi

import app.result.Outcome

interface ActionHandler<T> {
    suspend fun handle(action: T): Outcome
}
