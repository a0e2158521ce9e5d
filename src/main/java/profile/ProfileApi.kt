package profile

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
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

    /** The language tags the back end writes to passengers in (e.g. "en", "de"). */
    @GET("/v1/profile/languages")
    suspend fun getLanguages(): Response<List<String>>

    /** Sets the passenger's communication language. */
    @PUT("/v1/profile/language")
    suspend fun saveLanguage(@Body change: LanguageChange): Response<UserProfile>

    /** The passenger's e-mail address and whether it is verified. */
    @GET("/v1/profile/email")
    suspend fun getEmail(): Response<EmailState>

    /** Sets the passenger's e-mail address, which is then not verified until its link is followed. */
    @PUT("/v1/profile/email")
    suspend fun saveEmail(@Body email: EmailState): Response<UserProfile>

    /** Sends the verification message to the passenger's address, written in [VerificationRequest.language]. */
    @POST("/v1/profile/email/verification")
    suspend fun sendEmailVerification(@Body request: VerificationRequest): Response<Unit>

    /** Registers the device's push token for the passenger. */
    @PUT("/v1/push-token")
    suspend fun savePushToken(@Body token: PushToken): Response<Unit>

    data class PushToken(val token: String)
    data class LanguageChange(val language: String)
    data class EmailState(val email: String, val verified: Boolean = false)
    data class VerificationRequest(val language: String)
}
