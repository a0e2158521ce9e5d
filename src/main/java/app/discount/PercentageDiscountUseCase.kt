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

class PercentageDiscountUseCase(
    private val validator: TipCalculator,
    private val useCase: DiscountUseCase,
) : AmountConverter {

    override suspend fun apply(amount: Double): Outcome {
        // Validation checks the truncated whole number, e.g. 12.7 is checked as 12. The full 12.7
        // is still passed on as the PERCENTAGE value.
        return if (validator.isValidPercentage(amount.toInt())) {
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
