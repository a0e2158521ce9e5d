package bookingresult

import errors.AccountsError

/** What booking a Pair & Pay ride came to. */
sealed class BookingCommand {
    /** Booked: the ride's reference and the booking's id. */
    data class Confirmed(val reference: String, val bookingId: String?) : BookingCommand()

    /** Booked, waiting for the operator's confirmation. */
    object NeedsConfirmation : BookingCommand()

    /** Nothing changed (already booked). */
    object Unchanged : BookingCommand()

    /** The fare changed since it was shown: it is fetched again before the next try. */
    object Retry : BookingCommand()

    /** Refused: the back end's error. */
    data class Error(val error: AccountsError?) : BookingCommand()

    /** The pairing ended on the driver's side. */
    object Cancelled : BookingCommand()
}
