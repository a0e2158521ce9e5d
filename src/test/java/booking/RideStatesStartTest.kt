package booking

import android.Manifest
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.onboarding.OnboardingPreferencesImpl
import app.security.PreferencesSecureStorage
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.google.gson.JsonParser
import com.heytaxi.passengerapp.R
import geocoding.DeviceGeocoder
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/**
 * The requested ride from the program's start: each state the back end's dispatch moves it to opens
 * its screen over the home (waiting for confirmation or assigning a driver, then the driver's
 * screen), and a finished or cancelled ride brings the home back to its start.
 */
@RunWith(RobolectricTestRunner::class)
class RideStatesStartTest : StartHarness() {

    private fun requestRide(): BookingActivity {
        val application = RuntimeEnvironment.getApplication()
        signIn("rider-1")
        runBlocking { OnboardingPreferencesImpl(PreferencesSecureStorage(application)).setOnboardingComplete() }
        backend.places()["p1"] = mutableMapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45)
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        backend.cards().add(JsonParser.parseString("""{"id":"pm-1","hash":"**** 4242","type":"VISA","expirationMonth":12,"expirationYear":2030}""").asJsonObject)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val home = Robolectric.buildActivity(BookingActivity::class.java, await { shadowOf(launcher.application).nextStartedActivity }).setup().get()

        await { home.binding.locateMeButton.takeIf { it.visibility == View.VISIBLE } }
        shadowOf(home.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(home.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() })
        shadowOf((home.viewModel.geocoderRef as DeviceGeocoder).geocoder)
            .setFromLocation(listOf(Address(Locale.UK).apply { setAddressLine(0, "1 Test Street, London"); latitude = 51.5; longitude = -0.12 }))
        home.binding.locateMeButton.performClick()
        home.onRequestPermissionsResult(BookingActivity.REQUEST_CODE, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } }

        home.binding.destinationButton.performClick()
        type(home, "Search for an address", "airport")
        click(home, "10 Airport Road, London")
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        click(home, "Book ride")
        return home
    }

    private fun BookingActivity.screen(): String? = findViewById<TextView>(R.id.ride_title)?.text?.toString()
    private fun BookingActivity.status(): String? = findViewById<TextView>(R.id.ride_status)?.text?.toString()

    @Test
    fun eachRideStateShowsItsScreenAndAFinishedRideResetsTheHome() {
        val home = requestRide()
        // No driver near the pickup: the operator has to confirm the booking.
        assertEquals("Waiting for confirmation", await { home.screen() })
        assertEquals(View.VISIBLE, home.binding.banner.visibility)
        val id = await { backend.bookings().keys.firstOrNull() }

        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        await(300) { home.takeIf { it.screen() == "Your ride" && it.status() == "Your driver is on the way" } }
        assertEquals(View.GONE, home.binding.banner.visibility)
        assertEquals("Alex Driver", home.findViewById<TextView>(R.id.driver_name).text.toString())

        assertEquals("ARRIVED", backend.advanceBooking(id))
        await(300) { home.takeIf { it.status() == "Your driver has arrived" } }
        assertEquals("DROPPINGOFF", backend.advanceBooking(id))
        await(300) { home.takeIf { it.status() == "On the way to your destination" } }
        assertEquals("COMPLETED", backend.advanceBooking(id))
        await(300) { home.takeIf { it.findViewById<View>(R.id.ride_title) == null && it.binding.destinationButton.text.toString() == "Where to?" } }
        assertEquals(View.GONE, home.binding.banner.visibility)
        assertEquals("1 Test Street, London", home.binding.pickupAddress.text.toString())
    }

    @Test
    fun aDriverNearThePickupIsAssignedAndTheRideCanBeCancelledThere() {
        backend.homeCalls().addDriver("d1", 51.505, -0.12)
        val home = requestRide()
        assertEquals("Assigning a driver", await { home.screen() })
        assertEquals("Looking for a driver", home.status())
        val id = await { backend.bookings().keys.firstOrNull() }

        await { home.findViewById<Button>(R.id.cancel_button).takeIf { it.isEnabled } }.performClick()
        await { ShadowDialog.getLatestDialog() }.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { backend.bookings().getValue(id)["status"].takeIf { it == "CUSTOMER_CANCELLED" } }
        await(300) { home.takeIf { it.findViewById<View>(R.id.ride_title) == null && it.binding.banner.visibility == View.GONE } }
    }

    @Test
    fun onceTheDriverHasArrivedTheRideCanNoLongerBeCancelled() {
        val home = requestRide()
        val id = await { backend.bookings().keys.firstOrNull() }
        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        await(300) { home.findViewById<Button>(R.id.cancel_button)?.takeIf { home.screen() == "Your ride" && it.isEnabled } }
        backend.advanceBooking(id)
        await(300) { home.takeIf { it.status() == "Your driver has arrived" } }
        assertFalse(await(300) { home.findViewById<Button>(R.id.cancel_button).takeIf { !it.isEnabled } }.isEnabled)
    }
}
