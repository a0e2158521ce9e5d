package app.addresssearch

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The back end's place search: places whose address matches a text, and one place by its id. */
interface PlacesApi {
    @GET("v1/places")
    suspend fun search(@Query("query") query: String): Response<List<Place>>

    @GET("v1/places/{id}")
    suspend fun getPlace(@Path("id") id: String): Response<Place>
}

/** A place as the back end sends it. */
data class Place(
    val id: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val types: List<String>? = null
)
