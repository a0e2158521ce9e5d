package app.history.list

import com.belronex.core.data.model.booking.network.Booking
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The back end's bookings of the signed-in passenger, newest first; active: those under way or to come. */
interface BookingsApi {
    @GET("v1/bookings")
    suspend fun getBookings(@Query("page") page: Int, @Query("size") size: Int, @Query("active") active: Boolean): Response<BookingsPage>

    @GET("v1/bookings/{id}")
    suspend fun getBooking(@Path("id") bookingId: String): Response<Booking>
}

/** One page of bookings; hasMore tells whether a further page exists. */
data class BookingsPage(val bookings: List<Booking>? = null, val hasMore: Boolean? = null)
