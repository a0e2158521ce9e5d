package app.tips.usecase

import app.result.Result
import app.tips.model.TipAmount

/**
 * Loads the preset tip choices.
 */
interface TipValuesUseCase {
    suspend operator fun invoke(): Result<List<TipAmount>>
}
