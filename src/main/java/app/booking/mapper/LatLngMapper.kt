/*
 * Exposes GeoPoint creation from latitude and longitude as a reusable Function2 object.
 */
package app.booking.mapper

import geo.GeoPoint

object LatLngMapper : Function2<Double, Double, GeoPoint> {

    override operator fun invoke(lat: Double, lng: Double) = GeoPoint(lat, lng)
}
