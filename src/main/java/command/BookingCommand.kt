package command

import errors.AccountsError

/**
 * What the app does after the back end refused to create a booking, told by the error code: 33 and
 * 34 need no error text, the others carry the back end's error.
 */
sealed class BookingCommand {
    object Command33 : BookingCommand()
    object Command34 : BookingCommand()
    data class Command46(val error: AccountsError) : BookingCommand()
    data class Command56(val error: AccountsError) : BookingCommand()
    data class Command57(val error: AccountsError) : BookingCommand()
    data class Command58(val error: AccountsError) : BookingCommand()
    data class Command60(val error: AccountsError) : BookingCommand()
    data class Command70(val error: AccountsError) : BookingCommand()
    data class Error(val error: AccountsError) : BookingCommand()
}
