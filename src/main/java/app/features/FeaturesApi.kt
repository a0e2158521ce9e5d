/*
 * Retrofit endpoint that returns the remote feature flags from GET /v1/features as a raw Response.
 */
package app.features

import com.belronex.core.data.model.configuration.Features
import retrofit2.Response
import retrofit2.http.GET

interface FeaturesApi {

    @GET("/v1/features")
    suspend fun getFeatures(): Response<Features>
}
