/*
 * Builds a GeoPoint from optional Coordinates. A null Coordinates hands zipTo two null values.
 */
package app.booking.mapper

import com.belronex.core.data.model.address.Coordinates
import app.util.safeLet as zipTo
import geo.GeoPoint

fun toCoordinates(coordinates: Coordinates?) =
    zipTo(coordinates?.latitude, coordinates?.longitude) { lat, lng -> GeoPoint(lat, lng) }
