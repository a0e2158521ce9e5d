package startup

import map.MapFlags

/** How the map starts before a booking is restored. */
data class InitialMapState(val flags: MapFlags = MapFlags())
