package geo

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Initial great-circle bearing from [from] to [to] in degrees, -180 to 180 with 0 = north and
 * 90 = east; null when [to] is unknown.
 */
fun bearingBetween(from: GeoPoint, to: GeoPoint?): Double? {
    if (to == null) return null
    val fromLat = Math.toRadians(from.latitude)
    val toLat = Math.toRadians(to.latitude)
    val dLng = Math.toRadians(to.longitude - from.longitude)
    val y = sin(dLng) * cos(toLat)
    val x = cos(fromLat) * sin(toLat) - sin(fromLat) * cos(toLat) * cos(dLng)
    return Math.toDegrees(atan2(y, x))
}
