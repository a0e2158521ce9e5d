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
import com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import android.widget.Button
import android.widget.TextView
import com.google.gson.JsonParser
import com.heytaxi.passengerapp.R
import geocoding.DeviceGeocoder
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/**
 * The booking home from the program's start: a signed-in, onboarded passenger lands on it; the
 * device's position becomes the pickup address, a chosen destination brings the fare, Book
 * requests the ride, which then follows the back end until it is cancelled; the side menu opens the
 * screens it lists.
 */
@RunWith(RobolectricTestRunner::class)
class BookingHomeStartTest : StartHarness() {

    private fun openHome(): BookingActivity {
        val application = RuntimeEnvironment.getApplication()
        signIn("rider-1")
        runBlocking { OnboardingPreferencesImpl(PreferencesSecureStorage(application)).setOnboardingComplete() }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toBooking = await { shadowOf(launcher.application).nextStartedActivity }
        assertEquals(BookingActivity::class.java.name, toBooking.component?.className)
        return Robolectric.buildActivity(BookingActivity::class.java, toBooking).setup().get()
    }

    private fun locate(home: BookingActivity) {
        await { home.binding.locateMeButton.takeIf { it.visibility == View.VISIBLE } }
        shadowOf(home.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(home.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; time = System.currentTimeMillis() })
        val address = Address(Locale.UK).apply { setAddressLine(0, "1 Test Street, London"); latitude = 51.5; longitude = -0.12 }
        shadowOf((home.viewModel.geocoderRef as DeviceGeocoder).geocoder).setFromLocation(listOf(address))

        home.binding.locateMeButton.performClick()
        home.onRequestPermissionsResult(BookingActivity.REQUEST_CODE, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    @Test
    fun theDevicePositionBecomesThePickupAddress() {
        val home = openHome()
        locate(home)
        assertEquals("1 Test Street, London", await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } })
        assertEquals(51.5, home.googleMap!!.cameraPosition.target.latitude, 1e-6)
    }

    private fun requestRide(): BookingActivity {
        backend.places()["p1"] = mutableMapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45)
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        backend.cards().add(JsonParser.parseString("""{"id":"pm-1","hash":"**** 4242","type":"VISA","expirationMonth":12,"expirationYear":2030}""").asJsonObject)
        val home = openHome()
        locate(home)
        await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } }

        home.binding.destinationButton.performClick()
        type(home, "Search for an address", "airport")
        click(home, "10 Airport Road, London")
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        click(home, "Book ride")
        return home
    }

    @Test
    fun aChosenDestinationBringsTheFareAndBookRequestsTheRide() {
        val home = requestRide()
        val booking = await { backend.bookings().values.firstOrNull() }
        assertEquals("NEW", booking["status"])
        assertEquals("Booking requested: looking for a driver", await { home.binding.banner.text?.toString()?.takeIf { it.isNotEmpty() } })
        assertEquals("Looking for a driver", await { home.findViewById<TextView>(R.id.ride_status)?.text?.toString() })
    }

    @Test
    fun theRideShowsItsDriverAndCancellingBringsTheHomeBack() {
        val home = requestRide()
        val id = await { backend.bookings().keys.firstOrNull() }
        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        assertEquals("Toyota Prius · Silver · AB12 CDE", await(300) { home.findViewById<TextView>(R.id.vehicle_info)?.text?.toString()?.takeIf { it.isNotEmpty() } })
        assertEquals("Alex Driver", home.findViewById<TextView>(R.id.driver_name).text.toString())

        // The ride's screen may still be changing for the driver's: Cancel is tapped until its confirmation shows.
        await {
            home.findViewById<Button>(R.id.cancel_button)?.takeIf { it.isEnabled }?.performClick()
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        }.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { backend.bookings().getValue(id)["status"].takeIf { it == "CUSTOMER_CANCELLED" } }
        await { home.binding.destinationButton.text.toString().takeIf { it == "Where to?" && home.findViewById<View>(R.id.ride_status) == null } }
    }

    @Test
    fun theMenuOpensPromoCodesAndBackClosesIt() {
        val home = openHome()
        home.binding.menuButton.performClick()
        await { home.menuViewModel.menuClosed.value?.takeIf { it } }
        click(home, "Promo codes")
        assertEquals(ManageCouponsFlowActivity::class.java.name, await { shadowOf(home).nextStartedActivity }.component?.className)

        home.binding.menuButton.performClick()
        await { home.menuViewModel.menuClosed.value?.takeIf { it } }
        home.onBackPressedDispatcher.onBackPressed()
        await { home.menuViewModel.menuClosed.value?.takeIf { !it } }
    }
}
