package location

/** A point on the map under the name the route's arcs import; it is geo.GeoPoint. */
typealias GeoPoint = geo.GeoPoint
