/*
 * Serves configuration from values bundled as Android resources, so answers are fixed for the
 * build and its resource configuration and need no network. Delivery, Google Pay and pair-and-pay
 * always return false. Card and partner delivery queries always return an error result.
 */
package app.features

import android.content.Context
import app.result.Result
import com.heytaxi.passengerapp.R
import com.belronex.core.data.model.configuration.UrlConfiguration
import errors.AccountsError

class ResourceConfigurationDataSource(private val context: Context) : ConfigurationDataSource {

    override suspend fun isDeliveryEnabled(): Boolean = false

    override suspend fun isCashEnabled(): Boolean = context.resources.getBoolean(R.bool.cash_enabled)

    override suspend fun isPreBookingEnabled(): Boolean = context.resources.getBoolean(R.bool.pre_booking_enabled)

    override suspend fun isCardEnabled(): Result<Boolean?> = Result.ResultError(AccountsError("Configuration not supported."))

    override suspend fun isPersonalLoginEnabled(): Boolean = context.resources.getBoolean(R.bool.personal_login_enabled)

    /**
     * Wrapped in success so callers can tell a resource-defined value apart from the remote
     * source, which answers this query with an error.
     */
    override suspend fun isPromoCodeEnabled(): Result<Boolean?> = Result.ResultSuccess(context.resources.getBoolean(R.bool.promo_code_enabled))

    override suspend fun isBusinessLoginEnabled(): Boolean = context.resources.getBoolean(R.bool.business_login_enabled)

    override suspend fun isGooglePayEnabled(): Boolean = false

    override suspend fun isCashOnly(): Boolean = context.resources.getBoolean(R.bool.is_cash_only)

    override suspend fun isPairAndPayEnabled(): Boolean = false

    override suspend fun getPartnerDeliveryConfiguration(): Result<UrlConfiguration> {
        return Result.ResultError(AccountsError("Configuration not supported."))
    }

    /**
     * The provider name is read from a string resource, so this never returns an error result.
     */
    override suspend fun getPaymentProviderName(): Result<String> = Result.ResultSuccess(context.resources.getString(R.string.payment_provider_name))
}
