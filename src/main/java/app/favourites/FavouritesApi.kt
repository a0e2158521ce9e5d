/*
 * Retrofit endpoints for the passenger's favourites: list, create, replace by id and delete by id.
 * Each is a suspend call that returns the raw Response.
 */
package app.favourites

import com.belronex.core.data.model.favourites.Favourite
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The back end's saved places of the signed-in passenger. */
interface FavouritesApi {
    @GET("v1/favourites")
    suspend fun getFavourites(): Response<List<Favourite>>

    @POST("v1/favourites")
    suspend fun addFavourite(@Body favourite: Favourite): Response<Favourite>

    /**
     * The id in the path picks the favourite to replace, and the body carries its new fields.
     */
    @PUT("v1/favourites/{id}")
    suspend fun updateFavourite(@Path("id") id: String, @Body favourite: Favourite): Response<Favourite>

    @DELETE("v1/favourites/{id}")
    suspend fun deleteFavourite(@Path("id") id: String): Response<Favourite>
}
