/*
 * Polls the drivers repository every ten seconds for drivers around the last given location and
 * publishes them as markers through currentState and stateLiveData. updateLocation or refresh
 * starts the timer, stop ends it, and reset clears the stored location and previous driver list
 * and posts an empty state. Each fetch matches the new list against the previous one by driver id
 * to give each moving driver a bearing.
 */
package pickup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.result.Result
import app.booking.DriverInfo
import app.ui.util.StatusViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import geo.GeoPoint
import geo.bearingBetween
import drivers.DriversRepository
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import marker.DriverMarker

class DriversAroundMeViewModelImpl(
    application: Application,
    private val driversRepository: DriversRepository
) : StatusViewModel(application), DriversAroundMeViewModel {

    /**
     * Null means no polling. stop must set it back to null so that startPolling can schedule a
     * fresh timer, because a cancelled Timer cannot be reused.
     */
    private var refreshTimer: Timer? = null

    override var currentState = DriversAroundMeState(emptyList())
        private set

    override val stateLiveData = MutableLiveData<Event<DriversAroundMeState>>()

    private var location: GeoPoint? = null

    /**
     * Driver list from the previous successful fetch, used only to find each driver's earlier
     * position. It is null before the first fetch and after reset.
     */
    private var driversAround: List<DriverInfo>? = null

    /**
     * Latest fetch, checked by the timer so that fetches never overlap.
     */
    private var fetchJob: Job? = null

    override fun reset() {
        val newState = DriversAroundMeState(emptyList())
        stateLiveData.postValue(Event(newState))
        location = null
        driversAround = null
    }

    private fun startPolling() {
        // The timer task captures this local copy, so later updateLocation calls do not change the
        // coordinates a running timer polls until stop and a new start.
        val location = location
        if (location != null && refreshTimer == null) {
            refreshTimer = Timer(false)
            // The first tick runs at once, then every 10000 ms on the timer's own thread.
            refreshTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // A new fetch starts only when there is none yet or the previous one has completed
                    fetchJob?.takeIf { !it.isCompleted } ?: run {
                        fetchJob = viewModelScope.launch(Dispatchers.IO) {
                            val result = driversRepository.getDriversAround(location.latitude, location.longitude)
                            // A failed result leaves both the state and the previous driver list
                            // untouched.
                            if (result is Result.ResultSuccess) {
                                @Suppress("UNCHECKED_CAST")
                                val drivers = result.data as List<DriverInfo>
                                val driverMarkers = drivers
                                    .map { driverInfo -> Pair(driverInfo, driversAround?.firstOrNull { it.id == driverInfo.id }) }
                                    .map { (currentDriver, previousDriver) ->
                                        val currentCoordinates = previousDriver?.currentPosition?.coordinates
                                        val newCoordinates = currentDriver.currentPosition?.coordinates
                                        // Only a driver seen last time who has moved gets a
                                        // bearing. A new driver, or one at the same coordinates,
                                        // gets null. For example, old (52.50, 13.40) and new
                                        // (52.51, 13.40) give the bearing from old to new, while
                                        // equal coordinates give null.
                                        val bearing = if (currentCoordinates != newCoordinates) {
                                            currentCoordinates?.let { old ->
                                                bearingBetween(
                                                    old, newCoordinates
                                                )?.toFloat()
                                            }
                                        } else {
                                            null
                                        }
                                        DriverMarker(currentDriver.id, newCoordinates, bearing)
                                    }
                                currentState = DriversAroundMeState(driverMarkers)
                                // This is stored after the markers are built, so the next fetch
                                // compares against this one.
                                driversAround = drivers
                                stateLiveData.postValue(Event(currentState))
                            }
                        }
                    }
                }
            }, 0, 10000)
        }
    }

    /**
     * Passing null means a timer that is not yet running will not start. A running timer keeps
     * polling the location it captured.
     */
    override fun updateLocation(location: GeoPoint?) {
        this.location = location
        startPolling()
    }

    override fun refresh() {
       startPolling()
    }

    override fun stop() {
        fetchJob?.cancel()
        refreshTimer?.cancel()
        refreshTimer = null
    }
}
