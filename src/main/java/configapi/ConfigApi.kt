package configapi

import retrofit2.Response
import retrofit2.http.GET

/**
 * The back end's settings for the app.
 */
interface ConfigApi {

    @GET("/v1/config")
    suspend fun getConfig(): Response<RemoteConfig>
}
