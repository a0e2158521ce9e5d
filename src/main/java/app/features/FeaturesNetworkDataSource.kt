/*
 * Loads the feature flags through the service provider's safeCall wrapper and converts its
 * NetworkResult into a Result. An HTTP success with no body is turned into an error.
 */
package app.features

import app.result.Result
import com.belronex.core.data.model.configuration.Features
import errors.AccountsError
import mappers.toAccountsError
import network.NetworkResult
import network.ServiceProvider

class FeaturesNetworkDataSource(
    private val serviceProvider: ServiceProvider<FeaturesApi>
) : FeaturesDataSource {

    override suspend fun fetchFeatures(): Result<Features> =
            when (val response = serviceProvider.safeCall { serviceProvider.service.getFeatures() }) {
                is NetworkResult.Success -> response.body?.let { Result.ResultSuccess(it) }
                        ?: Result.ResultError(AccountsError("network error - unexpected null response body"))
                is NetworkResult.Error -> Result.ResultError(response.error.toAccountsError())
                else -> Result.ResultError(AccountsError("network error"))
            }
}
