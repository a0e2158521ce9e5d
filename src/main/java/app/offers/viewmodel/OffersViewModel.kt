package app.offers.viewmodel

/** The vehicle choice's view model under the name its screen (OffersScreen) imports. */
typealias OffersViewModel = app.booking.options.BaseBookingOptionsViewModel
