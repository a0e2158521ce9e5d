package app.amount

import app.result.Outcome

/**
 * Applies an entered amount, such as a tip, and reports whether that worked.
 */
interface AmountConverter {
    suspend fun apply(amount: Double): Outcome
}
