/*
 * Success carries data of type T; ResultError extends Result<Nothing>, which, because T is
 * declared out, makes it fit any Result<T>.
 */
package app.result

import errors.AccountsError

sealed class Result<out T> {
    data class ResultSuccess<T>(var data: T): Result<T>()
    data class ResultError(val error: AccountsError? = null): Result<Nothing>()
}
