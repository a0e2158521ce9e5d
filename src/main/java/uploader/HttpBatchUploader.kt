/*
 * Uploads one batch synchronously with OkHttp and turns the outcome into an `UploadStatus`. The
 * class is open so that `RumUploader` can reuse it with its own endpoint.
 */
package uploader

import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Posts a batch, as a JSON array, to url with the client token, and reads the HTTP status.
 */
open class HttpBatchUploader(
    private val url: String,
    private val clientToken: String,
    private val httpClient: OkHttpClient
) : BatchUploader {

    override fun upload(data: ByteArray): UploadStatus {
        // Sends the bytes unchanged as the body, with the client token in a header.
        val request = Request.Builder()
            .url(url)
            .header("DD-API-KEY", clientToken)
            .post(data.toRequestBody("application/json".toMediaType()))
            .build()
        return try {
            // `execute` blocks the calling thread, and `use` closes the response once its code is
            // read. For example, 404 falls in 400..499 and gives `HTTP_CLIENT_ERROR`, while 101 or
            // 600 gives `UNKNOWN_ERROR`.
            httpClient.newCall(request).execute().use { response ->
                when (response.code) {
                    in 200..299 -> UploadStatus.SUCCESS
                    in 300..399 -> UploadStatus.HTTP_REDIRECTION
                    in 400..499 -> UploadStatus.HTTP_CLIENT_ERROR
                    in 500..599 -> UploadStatus.HTTP_SERVER_ERROR
                    else -> UploadStatus.UNKNOWN_ERROR
                }
            }
        } catch (e: IOException) {
            // Only an `IOException` becomes `NETWORK_ERROR`; any other exception reaches the
            // caller.
            UploadStatus.NETWORK_ERROR
        }
    }
}
