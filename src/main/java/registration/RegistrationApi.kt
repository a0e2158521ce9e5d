package registration

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** The back end's registration of the passenger's names. */
interface RegistrationApi {

    @POST("/v1/registration")
    suspend fun register(@Body request: RegistrationRequest): Response<Unit>
}

/** The names the passenger typed in onboarding. */
data class RegistrationRequest(val firstName: String, val lastName: String)
