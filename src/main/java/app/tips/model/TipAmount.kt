package app.tips.model

import amount.DomainAmount

/**
 * A tip: a fixed amount of money or a percentage of the fare.
 */
data class TipAmount(val amount: DomainAmount)
