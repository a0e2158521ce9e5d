package app.discount

import app.amount.AmountConverter
import amount.DomainAmount
import amount.DomainAmountType
import app.result.Outcome
import app.result.Outcome.OutcomeError
import app.tips.TipCalculator
import app.tips.model.TipAmount
import app.tips.model.TipDiscount
import app.tips.usecase.DiscountUseCase
import kotlin.math.ceil
import kotlin.math.floor

class PercentageDiscountUseCase(
    private val validator: TipCalculator,
    private val useCase: DiscountUseCase,
) : AmountConverter {

    override suspend fun apply(amount: Double): Outcome {
        // Validation checks the whole numbers on both sides, e.g. 12.7 is checked as 12 and 13. The full 12.7
        // is still passed on as the PERCENTAGE value.
        return if (validator.isValidPercentage(floor(amount).toInt()) &&
            validator.isValidPercentage(ceil(amount).toInt())
        ) {
            val tipAmount = TipAmount(
                DomainAmount(
                    type = DomainAmountType.PERCENTAGE,
                    value = amount
                )
            )
            useCase.apply(TipDiscount(tipAmount))
        } else {
            // A rejected percentage returns an OutcomeError with a null error.
            OutcomeError(null)
        }
    }
}
