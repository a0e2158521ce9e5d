package afterride

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/** A ride requested from the program's start, and the reach into the sheets shown over the booking home. */
open class AfterRideHarness : StartHarness() {

    protected fun requestRide(): BookingActivity {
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
        await { texts(home).takeIf { "Saloon" in it } }
        click(home, "Book ride")
        return home
    }

    /** The showing dialog whose screen shows [text]. */
    protected fun sheetWith(text: String): Dialog = await(300) {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && textsOf(it).contains(text) }
    }

    protected fun textsOf(dialog: Dialog) =
        nodes(dialog.window!!.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    protected fun nodeOf(dialog: Dialog, text: String): SemanticsNode =
        await { nodes(dialog.window!!.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text } }

    protected fun tap(dialog: Dialog, text: String) {
        generateSequence(nodeOf(dialog, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    protected fun enabled(dialog: Dialog, text: String): Boolean =
        generateSequence(nodeOf(dialog, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config.getOrNull(SemanticsProperties.Disabled) == null

    /** Types into the dialog's text field. */
    protected fun typeInto(dialog: Dialog, value: String) {
        await { nodes(dialog.window!!.decorView).firstOrNull { SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }
}
