package app.tips.usecase

import app.result.Outcome
import app.tips.model.TipDiscount

/**
 * Applies a tip to the current ride and reports whether that worked.
 */
interface DiscountUseCase {
    suspend fun apply(discount: TipDiscount): Outcome
}
