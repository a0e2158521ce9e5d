package pickup

import marker.DriverMarker

/** The drivers shown around the user's location. */
data class DriversAroundMeState(val markers: List<DriverMarker>)
