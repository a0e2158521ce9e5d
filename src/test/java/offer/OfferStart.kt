package offer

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
import com.google.gson.JsonParser
import geocoding.DeviceGeocoder
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartHarness

/** The offer on the booking home from the program's start, for the offer's option tests: one fleet's Saloon at €37.64, paid by [card]. */
abstract class OfferStart : StartHarness() {

    protected fun openOffer(card: String = """{"id":"pm-1","hash":"**** 4242","type":"VISA","expirationMonth":12,"expirationYear":2030}"""): BookingActivity {
        backend.places()["p1"] = mutableMapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45)
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        backend.cards().add(JsonParser.parseString(card).asJsonObject)
        val application = RuntimeEnvironment.getApplication()
        signIn("rider-1")
        runBlocking { OnboardingPreferencesImpl(PreferencesSecureStorage(application)).setOnboardingComplete() }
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
        return home
    }
}
