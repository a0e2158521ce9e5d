package remoteconfig

import app.result.Result
import configapi.ConfigApi
import configapi.RemoteConfig
import errors.AccountsError

/**
 * Reads the back end's settings for the app.
 */
class RemoteConfigRepository(private val api: ConfigApi) {

    suspend fun getConfig(): Result<RemoteConfig> = try {
        val response = api.getConfig()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.ResultSuccess(body)
        else Result.ResultError(AccountsError(response.message(), response.code().toString()))
    } catch (e: java.io.IOException) {
        Result.ResultError(AccountsError(e.message))
    }
}
