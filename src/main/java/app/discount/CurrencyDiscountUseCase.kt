/*
 * Validates an amount with TipCalculator, then applies it as a currency tip discount through
 * DiscountUseCase.
 */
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

class CurrencyDiscountUseCase(
    private val validator: TipCalculator,
    private val useCase: DiscountUseCase,
) : AmountConverter {

    override suspend fun apply(amount: Double): Outcome {
        // The amount is validated as a whole Double and then passed on unchanged as the CURRENCY
        // value.
        return if (validator.isValidAmount(amount)) {
            val tipAmount = TipAmount(
                DomainAmount(
                    type = DomainAmountType.CURRENCY,
                    value = amount
                )
            )
            useCase.apply(TipDiscount(tipAmount))
        } else {
            // A rejected amount returns an error with a null cause, and no discount is applied.
            OutcomeError(null)
        }
    }
}
