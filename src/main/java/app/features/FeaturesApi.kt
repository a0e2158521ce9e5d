package app.features

import com.belronex.core.data.model.configuration.Features
import j20.z_2
import l20.f_2

/**
 * Remote endpoint whose call FeaturesNetworkDataSource wraps in safeCall.
 */
interface FeaturesApi {

    @f_2("/v1/features")
    suspend fun getFeatures(): z_2<Features>
}
