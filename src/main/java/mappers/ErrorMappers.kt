/*
 * Turns a back-end NetworkError into an AccountsError, passing its message, then its code.
 */
package mappers

import errors.AccountsError
import network.NetworkError

fun NetworkError.toAccountsError(): AccountsError = AccountsError(message, code)
