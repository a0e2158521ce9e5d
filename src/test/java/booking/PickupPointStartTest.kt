package booking

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import app.onboarding.OnboardingPreferencesImpl
import app.security.PreferencesSecureStorage
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.google.android.gms.maps.model.LatLng
import geocoding.DeviceGeocoder
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import start.StartHarness

/**
 * The pickup pin from the program's start: where it comes to rest (the device's position, or where
 * the map is dragged), the back end says whether the point is served and how many minutes the
 * nearest driver needs, and the drivers around it show on the map.
 */
@RunWith(RobolectricTestRunner::class)
class PickupPointStartTest : StartHarness() {

    private fun openHomeAt(latitude: Double, longitude: Double, address: String): BookingActivity {
        val application = RuntimeEnvironment.getApplication()
        signIn("rider-1")
        runBlocking { OnboardingPreferencesImpl(PreferencesSecureStorage(application)).setOnboardingComplete() }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(BookingActivity::class.java, await { shadowOf(launcher.application).nextStartedActivity }).setup().get()
        await { home.binding.locateMeButton.takeIf { it.visibility == View.VISIBLE } }
        shadowOf(home.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(home.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() })
        geocodeTo(home, address, latitude, longitude)
        home.binding.locateMeButton.performClick()
        home.onRequestPermissionsResult(BookingActivity.REQUEST_CODE, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        return home
    }

    private fun geocodeTo(home: BookingActivity, address: String, latitude: Double, longitude: Double) =
        shadowOf((home.viewModel.geocoderRef as DeviceGeocoder).geocoder)
            .setFromLocation(listOf(Address(Locale.UK).apply { setAddressLine(0, address); this.latitude = latitude; this.longitude = longitude }))

    /** The ETA over the pin once shown; its fetch waits half a second on the main thread. */
    private fun eta(home: BookingActivity, expected: String): String = await {
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        home.binding.pickupEta.takeIf { it.visibility == View.VISIBLE }?.text?.toString()?.takeIf { it == expected }
    }

    @Test
    fun thePickupShowsTheNearestDriversEtaWhereTheMapComesToRest() {
        backend.homeCalls().addDriver("d1", 51.505, -0.12).addDriver("d2", 51.57, -0.12)
        val home = openHomeAt(51.5, -0.12, "1 Test Street, London")
        assertEquals("1 Test Street, London", await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } })
        // d1 is 0.56 km away: 2 minutes at 30 km/h.
        eta(home, "2 min")

        geocodeTo(home, "9 North Road, London", 51.55, -0.12)
        home.googleMap!!.drag(LatLng(51.55, -0.12))
        assertEquals("9 North Road, London", await { home.binding.pickupAddress.text?.toString()?.takeIf { it == "9 North Road, London" } })
        // Now d2, 2.2 km away, is the nearest: 5 minutes.
        eta(home, "5 min")
        assertEquals(View.GONE, home.binding.coverageBanner.visibility)
    }

    @Test
    fun aPickupOutsideTheServiceAreaSaysSoAndHasNoEta() {
        backend.homeCalls().addServiceArea(51.5, -0.12, 10.0).addDriver("d1", 51.505, -0.12)
        val home = openHomeAt(51.5, -0.12, "1 Test Street, London")
        eta(home, "2 min")

        geocodeTo(home, "1 Far Lane, Oxford", 51.75, -1.25)
        home.googleMap!!.drag(LatLng(51.75, -1.25))
        assertEquals("Pickup not covered\nWe don't operate at this pickup location yet. Please choose another address.",
            await { ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); home.binding.coverageBanner.takeIf { it.visibility == View.VISIBLE }?.text?.toString() })
        assertEquals(View.GONE, home.binding.pickupEta.visibility)
    }

    @Test
    fun theDriversAroundThePickupShowOnTheMap() {
        backend.homeCalls().addDriver("d1", 51.505, -0.12).addDriver("d2", 51.51, -0.121).addDriver("far", 52.2, 0.12)
        val home = openHomeAt(51.5, -0.12, "1 Test Street, London")
        val drivers = await(200) { home.googleMap!!.markers.map { it.position }.filter { it.latitude != 51.5 }.takeIf { it.size == 2 } }
        assertEquals(setOf(51.505, 51.51), drivers.map { it.latitude }.toSet())
    }
}
