package app.util

import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Spherical geometry on the earth's surface for the route's arcs (booking.DrawArcPolylineAction):
 * headings in degrees clockwise from north in [-180, 180), distances in metres.
 */
object ResultUtils {
    private const val EARTH_RADIUS = 6371009.0

    /** The initial heading of the great circle from [from] to [to]. */
    @JvmStatic
    fun computeHeading(from: LatLng, to: LatLng): Double {
        val fromLat = Math.toRadians(from.latitude)
        val toLat = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val heading = Math.toDegrees(atan2(sin(dLng) * cos(toLat), cos(fromLat) * sin(toLat) - sin(fromLat) * cos(toLat) * cos(dLng)))
        return ((heading + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
    }

    /** The great-circle distance between the two points (haversine). */
    @JvmStatic
    fun computeDistanceBetween(from: LatLng, to: LatLng): Double {
        val fromLat = Math.toRadians(from.latitude)
        val toLat = Math.toRadians(to.latitude)
        val dLat = toLat - fromLat
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val a = sin(dLat / 2) * sin(dLat / 2) + cos(fromLat) * cos(toLat) * sin(dLng / 2) * sin(dLng / 2)
        return 2 * EARTH_RADIUS * asin(sqrt(a.coerceIn(0.0, 1.0)))
    }

    /** The point [distance] metres from [from] along [heading]. */
    @JvmStatic
    fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
        val angle = distance / EARTH_RADIUS
        val bearing = Math.toRadians(heading)
        val fromLat = Math.toRadians(from.latitude)
        val fromLng = Math.toRadians(from.longitude)
        val lat = asin(sin(fromLat) * cos(angle) + cos(fromLat) * sin(angle) * cos(bearing))
        val lng = fromLng + atan2(sin(bearing) * sin(angle) * cos(fromLat), cos(angle) - sin(fromLat) * sin(lat))
        return LatLng(Math.toDegrees(lat), Math.toDegrees(lng))
    }
}
