package app.booking

import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** The back end's change of a ride booked for later: its pickup time and route. */
interface PrebookingUpdateApi {
    @PUT("v1/bookings/{id}")
    suspend fun updateBooking(@Path("id") bookingId: String, @Body body: CreateUpdateBookingRequestBody): Response<Booking>
}
