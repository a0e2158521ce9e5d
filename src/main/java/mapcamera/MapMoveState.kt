package mapcamera

import mapmodel.MapSettings

/** A move of the map that applies [mapSettings] once the map is ready (BookingMapObserver). */
data class MapMoveState(@JvmField val mapSettings: MapSettings)
