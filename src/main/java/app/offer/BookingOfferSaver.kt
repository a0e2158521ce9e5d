package app.offer

/** Keeps the chosen offer on the booking, under the name the edit screen imports. */
typealias BookingOfferSaver = booking.BookingOfferSaver
