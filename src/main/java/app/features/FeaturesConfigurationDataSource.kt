/*
 * Answers configuration queries from remotely fetched feature flags, and gives false or an error
 * result for anything not served remotely. Each flag-reading method goes through fetchFeatures. On
 * first use it asks the network source and stores the successful Features in a field, so later
 * calls skip the network. A failed fetch is not stored, so the next query tries the network again.
 */
package app.features

import app.result.Result
import com.belronex.core.data.model.configuration.Features
import com.belronex.core.data.model.configuration.UrlConfiguration
import errors.AccountsError

class FeaturesConfigurationDataSource(private val networkDataSource: FeaturesDataSource) : ConfigurationDataSource {

    /**
     * Null until the first successful fetch and never cleared, so the flags stay fixed for the
     * lifetime of this instance.
     */
    private var features: Features? = null

    override suspend fun isDeliveryEnabled(): Boolean? {
        val result = fetchFeatures()
        // A failed fetch maps to false, so a null result can only come from the fetched model
        // itself.
        return if (result is Result.ResultSuccess) result.data.isDeliveryEnabled else false
    }

    override suspend fun isCashEnabled(): Boolean = false

    override suspend fun isPreBookingEnabled(): Boolean = false

    override suspend fun isCardEnabled(): Result<Boolean?> = Result.ResultError(AccountsError("Configuration not supported."))

    override suspend fun isPersonalLoginEnabled(): Boolean = false

    override suspend fun isPromoCodeEnabled(): Result<Boolean?> = Result.ResultError(AccountsError("Promocode is not remotely configurable feature"))

    override suspend fun isBusinessLoginEnabled(): Boolean = false

    override suspend fun isGooglePayEnabled(): Boolean {
        val result = fetchFeatures()
        return if (result is Result.ResultSuccess) result.data.isGooglePayEnabled else false
    }

    override suspend fun isCashOnly(): Boolean = false

    override suspend fun isPairAndPayEnabled(): Boolean {
        val result = fetchFeatures()
        return if (result is Result.ResultSuccess) result.data.isPairAndPayEnabled else false
    }

    override suspend fun getPartnerDeliveryConfiguration(): Result<UrlConfiguration> {
        val result = fetchFeatures()
        return if (result is Result.ResultSuccess) {
            // The model's partner delivery value is returned as the URL configuration. A missing
            // value and a failed fetch both give the same "URL is empty" error.
            result.data.isPartnerDeliveryEnabled?.let {
                Result.ResultSuccess(it)
            } ?: Result.ResultError(AccountsError("URL is empty"))
        } else {
            Result.ResultError(AccountsError("URL is empty"))
        }
    }

    override suspend fun getPaymentProviderName(): Result<String> {
        return Result.ResultError(AccountsError("Configuration not supported."))
    }

    // Features are fetched from the network once and cached afterwards.
    private suspend fun fetchFeatures(): Result<Features> {
        return features?.let {
            // This inner return leaves fetchFeatures directly with the cached copy.
            return Result.ResultSuccess(it)
        } ?: run {
            val result = networkDataSource.fetchFeatures()
            return if (result is Result.ResultSuccess) {
                features = result.data
                Result.ResultSuccess(result.data)
            } else {
                Result.ResultError(AccountsError("Failed to fetch features"))
            }
        }
    }
}
