package bookingdata

import restore.BookingLoadResult

/** The booking draft kept between launches. */
interface BookingRepository {
    suspend fun get(): BookingLoadResult
}
