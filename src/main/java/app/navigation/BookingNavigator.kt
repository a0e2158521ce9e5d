package app.navigation

/** The booking flow's navigator, under the name the screen factories use. */
typealias BookingNavigator = booking.BookingNavigator
