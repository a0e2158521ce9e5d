package utils

import geo.GeoPoint

/** The map observers' helpers. */
object SnackbarUtil {
    /** Draws the leg between [start] and [end] with [draw] when both are known; null otherwise. */
    @JvmStatic
    fun drawArcPolyline(start: GeoPoint?, end: GeoPoint?, draw: (GeoPoint, GeoPoint) -> Boolean?): Boolean? =
        common.SnackbarUtil.ifBothNotNull(start, end, draw)
}
