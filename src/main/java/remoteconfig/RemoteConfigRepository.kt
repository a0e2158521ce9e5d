/*
 * Fetches the remote config through the service provider's safeCall and wraps it in a Result.
 */
package remoteconfig

import app.result.Result
import configapi.ConfigApi
import configapi.RemoteConfig
import errors.AccountsError
import mappers.toAccountsError
import network.NetworkResult
import network.ServiceProvider

/**
 * Reads the back end's settings for the app.
 */
class RemoteConfigRepository(private val serviceProvider: ServiceProvider<ConfigApi>) {

    /**
     * A success with no body becomes an error, so ResultSuccess always carries a config; network
     * failures are mapped to AccountsError.
     */
    suspend fun getConfig(): Result<RemoteConfig> =
        when (val response = serviceProvider.safeCall { serviceProvider.service.getConfig() }) {
            is NetworkResult.Success -> response.body?.let { Result.ResultSuccess(it) }
                ?: Result.ResultError(AccountsError("network error - unexpected null response body"))
            is NetworkResult.Error -> Result.ResultError(response.error.toAccountsError())
        }
}
