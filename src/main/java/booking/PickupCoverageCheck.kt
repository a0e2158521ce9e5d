package booking

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * The map came to rest on a new pickup point (the graph's onMapMoved): its coverage is fetched, and
 * LocationEnabledCollector then either fetches its ETA (covered) or tells the pickup sheet it is
 * out of coverage.
 */
suspend fun BookingViewModel.checkPickupCoverage() {
    val point = pickupTarget ?: return
    val isCovered = Ref.ObjectRef<Boolean?>()
    @Suppress("UNCHECKED_CAST")
    val job = viewModelScope.launch { fetchCoverageForCoordinates(isCovered as Ref.ObjectRef<Boolean>, point.latitude, point.longitude) }
    job.invokeOnCompletion(LocationEnabledCollector(isCovered, this, point.latitude, point.longitude))
    job.join()
}
