package app.result

import app.accounts.AccountsError

/**
 * Because T is covariant, Error as Result<Nothing> can stand in for any Result<T>.
 */
sealed class Result<out T> {
    data class Success<T>(var data: T): Result<T>()
    data class Error(val error: AccountsError? = null): Result<Nothing>()
}
