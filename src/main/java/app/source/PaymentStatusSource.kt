package app.source

import app.status.BookingStateLoad

/** Loads the booking draft: its addresses are what the address form starts from. */
interface PaymentStatusSource {
    suspend fun load(): BookingStateLoad
}
