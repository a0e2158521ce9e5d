/*
 * Fetches booking pages and single bookings through the service provider's safe call, mapping each
 * network booking to a BookingModel; the active flag fixed at construction decides which bookings
 * every page request asks for.
 */
package app.history.list

import app.booking.BookingModel
import app.booking.mapper.toBookingModel
import app.result.Result
import mappers.toAccountsError
import network.NetworkResult
import network.ServiceProvider

/** The booking history from the back end, pages of [PAGE_SIZE]: the active bookings or the others. */
class RemoteHistoryRepository(private val bookingsApi: ServiceProvider<BookingsApi>, private val active: Boolean) : HistoryRepository {

    /**
     * A missing body gives an empty page with hasMore false, which ends paging; any network error
     * becomes FetchResult.Error.
     */
    override suspend fun fetchBookings(page: Int): FetchResult =
        when (val result = bookingsApi.safeCall { bookingsApi.service.getBookings(page, PAGE_SIZE, active) }) {
            is NetworkResult.Success -> FetchResult.Success(
                result.body?.bookings.orEmpty().map { toBookingModel(it) },
                result.body?.hasMore ?: false
            )
            is NetworkResult.Error -> FetchResult.Error
        }

    /**
     * A successful call without a body yields ResultError carrying no error details.
     */
    override suspend fun getBooking(bookingId: String): Result<BookingModel> =
        when (val result = bookingsApi.safeCall { bookingsApi.service.getBooking(bookingId) }) {
            is NetworkResult.Success -> result.body?.let { Result.ResultSuccess(toBookingModel(it)) } ?: Result.ResultError()
            is NetworkResult.Error -> Result.ResultError(result.error.toAccountsError())
        }

    companion object {
        const val PAGE_SIZE = 10
    }
}
