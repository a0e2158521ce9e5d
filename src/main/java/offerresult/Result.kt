package offerresult

import errors.AccountsError
import fleet.Offer

/** What fetching the offer of an order came to: nothing to fetch, the offer saved, or a failure. */
sealed class Result {
    object Idle : Result()
    data class Success(val offer: Offer) : Result()
    data class Failure(val error: AccountsError) : Result()
}
