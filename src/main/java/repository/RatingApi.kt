package repository

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The back end's ride ratings: the finished ride left to rate, a rating, and a rating the passenger declined. */
interface RatingApi {
    @GET("v1/ratings/unrated")
    suspend fun getUnrated(): Response<RatingBody>

    @POST("v1/ratings")
    suspend fun rate(@Body body: RatingBody): Response<Unit>

    @POST("v1/ratings/dismissed")
    suspend fun dismiss(@Body body: RatingBody): Response<Unit>
}

/** A booking's rating as sent: its id, its stars and the comment (the unrated ride: its id alone). */
data class RatingBody(val bookingId: String? = null, val rating: Int? = null, val comment: String? = null)
