package marker

import geo.GeoPoint

/**
 * A driver on the map: where the driver is and, once the driver has moved, the heading in degrees.
 */
data class DriverMarker(val id: String? = null, val coordinates: GeoPoint?, val bearing: Float? = null)
