package app.discount

import bm.AmountConverter
import if_.DomainAmount
import if_.DomainAmountType
import app.result.Outcome
import app.result.Outcome.OutcomeError
import ln.TipCalculator
import of.TipAmount
import of.TipDiscount
import ug.DiscountUseCase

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
