/*
 * Declares the suspendable feature-flag and configuration queries the app reads, implemented below
 * by a cached network source and by bundled Android resources. Answers come back as plain Boolean,
 * nullable Boolean or a Result.
 */
package app.features

import app.result.Result
import com.belronex.core.data.model.configuration.UrlConfiguration

interface ConfigurationDataSource {

    suspend fun isDeliveryEnabled(): Boolean?

    suspend fun isCashEnabled(): Boolean

    suspend fun isPreBookingEnabled(): Boolean

    /**
     * Result-returning queries let an implementation report a value it cannot supply as an error
     * rather than a default.
     */
    suspend fun isCardEnabled(): Result<Boolean?>

    suspend fun isPersonalLoginEnabled(): Boolean

    suspend fun isPromoCodeEnabled(): Result<Boolean?>

    suspend fun isBusinessLoginEnabled(): Boolean

    suspend fun getPaymentProviderName(): Result<String>

    suspend fun isGooglePayEnabled(): Boolean

    suspend fun isCashOnly(): Boolean

    suspend fun isPairAndPayEnabled(): Boolean

    suspend fun getPartnerDeliveryConfiguration(): Result<UrlConfiguration>
}
