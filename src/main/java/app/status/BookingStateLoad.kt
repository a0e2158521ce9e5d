package app.status

import app.booking.BookingModel
import errors.AccountsError

/** Loading the booking draft for the address form (app.source.PaymentStatusSource): the draft, or none to start from. */
sealed class BookingStateLoad

/** The draft's booking. */
class PaymentStatusResult(val booking: BookingModel) : BookingStateLoad()

/** No draft could be read: the form starts empty. */
class PaymentStatusFailure(val error: AccountsError? = null) : BookingStateLoad()
