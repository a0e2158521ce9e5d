/*
 * Fetches the ETA for a point after a 500 ms pause, clearing the shown value first. On success it
 * sends FareInfo(eta) to searchResultFlow and stores eta in selectedMarkerIndex. On error it
 * clears again and sets that index to null.
 */
package booking

import fare.FareInfo
import kotlinx.coroutines.delay
import app.result.Result

internal suspend fun BookingViewModel.fetchEta(
    latitude: Double,
    longitude: Double
) {
    // If the coroutine is cancelled during this delay, nothing is cleared or fetched.
    delay(500)
    etaClearer.clear()
    val result = analyticsTracker.fetchEta(latitude, longitude)
    when (result) {
        is Result.ResultSuccess -> {
            // Any Number is truncated by toInt, so 4.7 becomes 4.
            val eta = (result.data as Number).toInt()
            searchResultFlow.handle(FareInfo(eta))
            selectedMarkerIndex = eta
        }

        is Result.ResultError -> {
            etaClearer.clear()
            selectedMarkerIndex = null
        }
    }
}

/** fetchEta for the point, as the coroutine LocationEnabledCollector launches. */
internal class FetchEtaCoroutine(
    private val viewModel: BookingViewModel,
    private val latitude: Double,
    private val longitude: Double,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.fetchEta(latitude, longitude)
}
