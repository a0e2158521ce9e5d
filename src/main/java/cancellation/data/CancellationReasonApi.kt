package cancellation.data

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The back end's cancellation reasons: those a passenger may give, and the one given for a cancelled booking. */
interface CancellationReasonApi {
    @GET("v1/cancellation-reasons")
    suspend fun getReasons(): Response<List<CancellationReasonBody>>

    @POST("v1/cancellation-reasons")
    suspend fun sendReason(@Body body: CancellationReasonBody): Response<Unit>
}

/** A reason as the back end sends it ({category, text}), and as it is sent back with its booking's id. */
data class CancellationReasonBody(val category: String? = null, val text: String? = null, val bookingId: String? = null)
