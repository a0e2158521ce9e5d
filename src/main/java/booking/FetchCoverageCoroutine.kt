/*
 * After a 500 ms delay, asks navigator whether the point is covered and writes the answer into the
 * caller's isCovered holder; any error result gives false.
 */
package booking

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import app.result.Result

internal suspend fun BookingViewModel.fetchCoverageForCoordinates(
    isCovered: Ref.ObjectRef<Boolean>,
    latitude: Double,
    longitude: Double
) {
    delay(500)
    val coveragePolygonListResult = navigator.checkCoverage(latitude, longitude)
    isCovered.element = when (val result = coveragePolygonListResult) {
        is Result.ResultSuccess -> result.data as Boolean
        is Result.ResultError -> false
    }
}
