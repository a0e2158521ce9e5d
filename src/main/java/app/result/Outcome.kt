package app.result

import app.accounts.AccountsError

/**
 * Error may carry no AccountsError at all; null means no specific cause is attached.
 */
sealed class Outcome {
    object Idle: Outcome()
    data class Error(val error: AccountsError? = null): Outcome()
}
