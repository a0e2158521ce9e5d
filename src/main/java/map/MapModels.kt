package map

import geo.GeoPoint
import marker.DriverMarker

/** A point on the booking map that route legs can join. */
interface MapPoint {
    val coordinates: GeoPoint?
}

/** Which end of the route a marker stands for. */
enum class MarkerType { PICKUP, DESTINATION }

/** Side of the point the marker's label is drawn on. */
enum class MarkerPosition { TOP, BOTTOM }

/** What a pickup or destination marker shows inside. */
sealed class MarkerIcon

/** A count (the ETA in minutes), shown when [isVisible] and [count] is known. */
data class CountIcon(val isVisible: Boolean, val count: Int?) : MarkerIcon()

/** No count: a clock when [isScheduled], otherwise nothing. */
data class EmptyIcon(val isScheduled: Boolean) : MarkerIcon()

/** A pickup or destination marker with its label. */
data class BookingMapState(
    override val coordinates: GeoPoint? = null,
    val onClick: () -> Unit = {},
    val title: String = "",
    val type: MarkerType,
    val position: MarkerPosition = MarkerPosition.BOTTOM,
    val icon: MarkerIcon,
    val isActive: Boolean = false,
    val isLoading: Boolean = false,
    val isAddressLoading: Boolean = false
) : MapPoint

/** A numbered via stop (numbers start at 1). */
data class WaypointMarker(
    override val coordinates: GeoPoint?,
    val onClick: () -> Unit,
    val number: Int,
    val title: String?
) : MapPoint

/** How the map behaves for one update. */
data class MapFlags(
    val locationEnabled: Boolean = false,
    val moveCamera: Boolean = false,
    val trackBooking: Boolean = false,
    val fitToMarkers: Boolean = false,
    val followDriver: Boolean = false,
    val center: GeoPoint? = null
)

/** Everything the map draws for the booking: markers, route legs, driver and camera centre. */
data class MapUpdate(
    val flags: MapFlags,
    val pickup: BookingMapState? = null,
    val destination: BookingMapState? = null,
    val waypoints: List<WaypointMarker>? = null,
    val routes: List<Pair<MapPoint, MapPoint>> = emptyList(),
    val driver: DriverMarker? = null,
    val center: GeoPoint? = null
)

/** Where the map opens: the centre and, when set, the zoom. */
data class MapRequest(@JvmField val coordinates: GeoPoint?, @JvmField val zoom: Float? = null)
