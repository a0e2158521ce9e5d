package network

import com.google.gson.Gson
import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * One of the back end's APIs: builds the Retrofit service on first use and runs its calls so that
 * a failure comes back as a NetworkResult.Error instead of an exception.
 *
 * The address is the setting [BASE_URL_SETTING] where it is given (the local back end in tests and
 * tries), else the one the graph names.
 */
class ServiceProvider<T>(
    private val serviceClass: Class<T>,
    private val retrofitBuilder: Retrofit.Builder,
    private val baseUrl: String
) {

    val service: T by lazy {
        retrofitBuilder.baseUrl(System.getProperty(BASE_URL_SETTING) ?: baseUrl).build().create(serviceClass)
    }

    suspend fun <R> safeCall(call: suspend () -> Response<R>): NetworkResult<R> = try {
        val response = call()
        if (response.isSuccessful) NetworkResult.Success(response.body())
        else NetworkResult.Error(errorOf(response))
    } catch (e: IOException) {
        NetworkResult.Error(NetworkError(message = e.message))
    }

    /** The back end's error body {"code", "message"}, or the HTTP status where it sent none. */
    private fun errorOf(response: Response<*>): NetworkError {
        val body = response.errorBody()?.string()
        val parsed = try { Gson().fromJson(body, NetworkError::class.java) } catch (e: RuntimeException) { null }
        return NetworkError(parsed?.code ?: response.code().toString(), parsed?.message ?: response.message())
    }

    companion object {
        const val BASE_URL_SETTING = "passengerapp.api.url"
    }
}

/** The same client under the name the object graph uses. */
typealias NetworkClient<T> = ServiceProvider<T>
