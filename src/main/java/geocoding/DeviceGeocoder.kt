/*
 * Reverse-geocodes a coordinate pair with the platform Geocoder and returns the first match as a
 * DomainAddress in a Result. It returns a ResultError when the device has no geocoder service or
 * nothing is found.
 */
package geocoding

import android.content.Context
import app.result.Result
import com.belronex.core.domain.model.address.DomainAddress
import errors.AccountsError
import geo.GeoPoint

/** Reverse geocoding with Android's own Geocoder. */
class DeviceGeocoder(context: Context) : Geocoder {

    val geocoder = android.location.Geocoder(context)

    @Suppress("DEPRECATION")
    override suspend fun reverse(latitude: Double, longitude: Double): Result<DomainAddress> {
        if (!android.location.Geocoder.isPresent()) return Result.ResultError(AccountsError("No geocoder on this device"))
        // runCatching turns a thrown lookup error into null, so an exception, a null list and an
        // empty list all end in the not-found error. Only one result is asked for.
        val address = runCatching { geocoder.getFromLocation(latitude, longitude, 1) }.getOrNull()?.firstOrNull()
            ?: return Result.ResultError(AccountsError("No address found at $latitude,$longitude"))
        // The coordinates are the ones asked for, not the match's own. The description falls back
        // to the feature name when there is no first address line.
        return Result.ResultSuccess(
            DomainAddress(
                description = address.getAddressLine(0) ?: address.featureName,
                coordinates = GeoPoint(latitude, longitude),
                country = address.countryCode,
                postalCode = address.postalCode
            )
        )
    }
}
