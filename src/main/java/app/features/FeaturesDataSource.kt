/*
 * Single source of the Features model, reported as a Result.
 */
package app.features

import app.result.Result
import com.belronex.core.data.model.configuration.Features

interface FeaturesDataSource {

    suspend fun fetchFeatures(): Result<Features>
}
