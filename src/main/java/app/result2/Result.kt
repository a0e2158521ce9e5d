/*
 * Holds one of three states: idle, success with a DomainOffer, or an AccountsError failure.
 */
package app.result2

import errors.AccountsError
import app.booking.DomainOffer

sealed class Result {
    object Idle : Result()
    data class Success(val data: DomainOffer) : Result()
    data class Error(val error: AccountsError) : Result()
}
