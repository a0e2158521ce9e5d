package app.booking

import com.belronex.core.data.model.booking.network.Booking
import com.belronex.core.data.model.booking.network.CreateUpdateBookingRequestBody
import com.belronex.core.data.model.booking.network.RequestBookingResponse
import com.belronex.core.data.model.fare.FetchFareRequestBody
import com.belronex.core.data.model.offer.Offer
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The back end's fleets and their offers, an offer's fare for a route, the booking request and its cancellation. */
interface OffersApi {
    @GET("v1/fleets")
    suspend fun getFleets(): Response<List<FleetResponse>>

    @POST("v1/fares")
    suspend fun fetchFare(@Body body: FetchFareRequestBody): Response<FareResponse>

    @POST("v1/bookings")
    suspend fun requestBooking(@Body body: CreateUpdateBookingRequestBody): Response<RequestBookingResponse>

    @POST("v1/bookings/{id}/cancel")
    suspend fun cancelBooking(@Path("id") bookingId: String): Response<Booking>
}

/** A fleet as the back end sends it; type 2 is a partner fleet. */
data class FleetResponse(val id: String? = null, val name: String? = null, val type: Int? = null, val offers: List<Offer>? = null)

/** A fare as the back end sends it: its type (FIXED, ESTIMATED, RANGE) and price. */
data class FareResponse(val type: String? = null, val price: Double? = null)
