package app.booking.navigation

import app.booking.BookingModel

/** The booking's fields under the names the coordinator reads them. */
internal val BookingModel.pickup get() = origin
internal val BookingModel.dropoff get() = destination
internal val BookingModel.status get() = bookingStatus
