package errors

/**
 * An error of a call to the back end or of a local step: a readable message, and the server's error
 * code where it sent one.
 */
data class AccountsError(val message: String? = null, val code: String? = null)
