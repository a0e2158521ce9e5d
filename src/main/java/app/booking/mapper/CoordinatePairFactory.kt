/*
 * Holds a private lambda that wraps a latitude and longitude into a GeoPoint.
 */
package app.booking.mapper

import geo.GeoPoint

private val CoordinatePairFactory = { lat: Double, lng: Double -> GeoPoint(lat, lng) }
