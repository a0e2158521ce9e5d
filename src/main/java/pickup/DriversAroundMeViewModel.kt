package pickup

import androidx.lifecycle.MutableLiveData
import app.event.Event
import geo.GeoPoint

interface DriversAroundMeViewModel {

    fun updateLocation(location: GeoPoint?)

    val currentState: DriversAroundMeState

    val stateLiveData: MutableLiveData<Event<DriversAroundMeState>>

    fun reset()

    /**
     * stop halts the periodic updates; refresh or updateLocation can restart them.
     */
    fun stop()

    fun refresh()

    /** The booking observers' form of [updateLocation]: the drivers around [location] again (ViewModelChangeObserver). */
    fun start(location: GeoPoint) = updateLocation(location)
}
