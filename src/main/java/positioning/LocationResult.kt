package positioning

import geo.GeoPoint

/** Outcome of looking up the user's position. */
sealed class LocationResult {
    data class Located(val coordinates: GeoPoint) : LocationResult()
    object PermissionRequired : LocationResult()
    object ServicesDisabled : LocationResult()
    object Failed : LocationResult()
}
