package profile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

/**
 * The back end's record of the signed-in passenger.
 */
interface ProfileApi {

    @GET("/v1/profile")
    suspend fun getProfile(): Response<UserProfile>

    /** Sets the passenger's first and last name. */
    @PUT("/v1/profile/names")
    suspend fun saveNames(@Body personal: UserProfile.Personal): Response<UserProfile>
}
