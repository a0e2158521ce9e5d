/*
 * A result with no payload: either idle or an error with an optional AccountsError.
 */
package app.result

import errors.AccountsError

sealed class Outcome {
    object OutcomeIdle: Outcome()
    data class OutcomeError(val error: AccountsError? = null): Outcome()
}
