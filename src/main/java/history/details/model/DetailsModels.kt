package history.details.model

import app.booking.BookingStatusType

/** The top of a booking's details: when it was and how it ended. */
data class HeaderModel(val date: String, val time: String, val status: BookingStatusType)

/** One line of a booking's details: what it is and its text. */
data class ItemModel(val title: String, val text: String)

/** The fare and how the booking was paid. */
data class SummaryModel(
    val fare: String,
    val paymentMethodIcon: Int,
    val paymentMethod: String?,
    val paymentMethodDetails: String?
)
