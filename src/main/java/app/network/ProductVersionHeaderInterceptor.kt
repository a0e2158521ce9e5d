/*
 * Adds a version header to every outgoing OkHttp request. The value is read from the supplied
 * function on each call, so a later change to it is picked up.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response

class ProductVersionHeaderInterceptor(
    private val productVersion: () -> String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.headers.newBuilder()
        // Headers.Builder.add appends the header. An existing header with the same name is kept
        // rather than replaced.
        requestBuilder.add("x-passenger-app-android-version", productVersion.invoke())
        val request = original.newBuilder()
            .headers(requestBuilder.build())
            .build()
        val response = chain.proceed(request)
        return response
    }
}
