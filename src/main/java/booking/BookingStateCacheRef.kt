package booking

import state.BookingStateCache

/** The booking state's record, kept with the view model's tracker (bookingStateCacheRef). */
internal val BookingViewModel.bookingStateCache: BookingStateCache get() = BookingStateCache(bookingStateCacheRef)
