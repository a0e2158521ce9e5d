/*
 * Reads the device position from LocationManager. The no-argument invoke asks the first enabled
 * provider for one update. invoke(clearState) returns the newest last-known fix among the enabled
 * providers, after checking permission and location services.
 */
package location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import geo.GeoPoint
import pickupaddress.PickupAddressUseCase
import positioning.LocationResult

/** The device's position from Android's LocationManager: the last fix any provider has. */
class DeviceLocation(private val context: Context) : LocationProvider, PickupAddressUseCase {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Either permission is enough, so coarse alone passes.
     */
    private fun isPermitted() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    @Suppress("MissingPermission", "DEPRECATION")
    override suspend fun invoke() {
        if (!isPermitted()) return
        // The answer lands in the providers' last known fix, which the next lookup reads.
        val provider: String = locationManager.getProviders(true).firstOrNull() ?: return
        // Updates are delivered on the main looper, so the calling coroutine's thread needs no
        // looper of its own.
        locationManager.requestSingleUpdate(provider, LocationListener {}, Looper.getMainLooper())
    }

    @Suppress("MissingPermission")
    override suspend fun invoke(clearState: Boolean): LocationResult {
        if (!isPermitted()) return LocationResult.PermissionRequired
        // This check comes after the permission check, so with no permission the result is
        // PermissionRequired even when services are off.
        if (!LocationManagerCompat.isLocationEnabled(locationManager)) return LocationResult.ServicesDisabled
        // The enabled providers' cached fixes are compared by time and the newest wins: a fix
        // stamped 1000 ms beats one stamped 500 ms. When no provider holds a fix, the result is
        // Failed.
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
            ?: return LocationResult.Failed
        return LocationResult.Located(GeoPoint(location.latitude, location.longitude))
    }
}
