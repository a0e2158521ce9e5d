package core

/** A point on the map in degrees, with the fields the map observers (BookingSwitchObserver) read. */
data class GeoPoint(@JvmField val latitude: Double, @JvmField val longitude: Double)

/** The map model's form of [geo.GeoPoint]. */
fun geo.GeoPoint.toCorePoint() = GeoPoint(latitude, longitude)
