package mapmodel

import core.GeoPoint
import core.toCorePoint
import map.MapUpdate
import map.WaypointMarker

/** How the map behaves for one state: gestures, which marker listener, my-location, fitting the camera. */
data class MapSettings(
    @JvmField val gesturesEnabled: Boolean = true,
    @JvmField val pickupClickable: Boolean = false,
    @JvmField val myLocationEnabled: Boolean = false,
    @JvmField val indoorEnabled: Boolean = false,
    @JvmField val fitToMarkers: Boolean = false,
    @JvmField val zoom: Float? = DEFAULT_ZOOM
) {
    companion object {
        const val DEFAULT_ZOOM = 16f
    }
}

/** The pickup or destination marker: where it stands, and its label and click ([map.BookingMapState]). */
data class MarkerState(@JvmField val position: GeoPoint?, @JvmField val marker: map.BookingMapState)

/** A numbered stop between pickup and destination. */
data class RouteMarker(@JvmField val position: GeoPoint?, @JvmField val marker: WaypointMarker)

/** The ride's driver: where the car is and its heading. */
data class DriverMarkerState(@JvmField val position: GeoPoint?, @JvmField val bearing: Float?)

/** One end of a route leg. */
data class MapMarker(val position: geo.GeoPoint?)

/**
 * What BookingSwitchObserver draws: [map.MapUpdate], the shape BookingViewModel emits, read as the
 * map model. The camera fits the markers for a route, follows the driver with the pickup or
 * destination, or centres on the pickup's point while it stands alone.
 */
class BookingMapState(update: MapUpdate) {
    @JvmField val settings = MapSettings(
        pickupClickable = update.pickup != null || update.destination != null,
        myLocationEnabled = update.flags.locationEnabled,
        fitToMarkers = update.flags.fitToMarkers || update.flags.followDriver || (update.flags.moveCamera && update.center != null)
    )
    @JvmField val userLocation: GeoPoint? = update.center?.takeIf { update.flags.moveCamera }?.toCorePoint()
    @JvmField val pickup: MarkerState? = update.pickup?.let { MarkerState(it.coordinates?.toCorePoint(), it) }
    @JvmField val destination: MarkerState? = update.destination?.let { MarkerState(it.coordinates?.toCorePoint(), it) }
    @JvmField val routeMarkers: List<RouteMarker>? = update.waypoints?.map { RouteMarker(it.coordinates?.toCorePoint(), it) }
    @JvmField val driver: DriverMarkerState? = update.driver?.let { DriverMarkerState(it.coordinates?.toCorePoint(), it.bearing) }
    @JvmField val routeSegments: List<Pair<MapMarker, MapMarker>> =
        update.routes.map { (from, to) -> Pair(MapMarker(from.coordinates), MapMarker(to.coordinates)) }
}
