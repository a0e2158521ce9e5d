package afterride

import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.TextView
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
import com.heytaxi.passengerapp.R
import geocoding.DeviceGeocoder
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/**
 * Cancelling a ride whose driver is on the way, from the program's start: once the back end has
 * cancelled it, the home is back at its start and a sheet asks why (the back end's reasons, or one
 * in the passenger's words); the reason goes to the back end with the cancelled booking.
 */
@RunWith(RobolectricTestRunner::class)
class CancellationReasonsTest : StartHarness() {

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
        await { texts(home).takeIf { "Saloon" in it } }
        click(home, "Book ride")
        return home
    }

    /** Requests a ride, lets dispatch send its driver, and cancels it on the driver's screen; the booking's id. */
    private fun cancelWithDriverOnTheWay(home: BookingActivity): String {
        val id = await { backend.bookings().keys.firstOrNull() }
        backend.assignDriver(id, "Alex Driver", "Toyota", "Prius", "Silver", "AB12 CDE")
        await(300) { home.findViewById<Button>(R.id.cancel_button)?.takeIf { home.findViewById<TextView>(R.id.ride_status)?.text == "Your driver is on the way" && it.isEnabled } }.performClick()
        await { ShadowDialog.getLatestDialog() }.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { backend.bookings().getValue(id)["status"].takeIf { it == "CUSTOMER_CANCELLED" } }
        return id
    }

    /** The showing dialog whose screen shows [text]. */
    private fun sheetWith(text: String): Dialog = await(300) {
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && textsOf(it).contains(text) }
    }

    private fun textsOf(dialog: Dialog) =
        nodes(dialog.window!!.decorView).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun nodeOf(dialog: Dialog, text: String): SemanticsNode =
        await { nodes(dialog.window!!.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text } }

    private fun tap(dialog: Dialog, text: String) {
        generateSequence(nodeOf(dialog, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun enabled(dialog: Dialog, text: String): Boolean =
        generateSequence(nodeOf(dialog, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config.getOrNull(SemanticsProperties.Disabled) == null

    /** Types into the dialog's text field. */
    private fun typeInto(dialog: Dialog, value: String) {
        await { nodes(dialog.window!!.decorView).firstOrNull { SemanticsActions.SetText in it.config } }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    @Test
    fun aRideCancelledWithItsDriverOnTheWayAsksWhyAndTheReasonGoesToTheBackEnd() {
        val home = requestRide()
        val id = cancelWithDriverOnTheWay(home)

        val sheet = sheetWith("Why are you cancelling?")
        assertTrue(textsOf(sheet).containsAll(listOf("The driver is taking too long", "My plans changed", "I entered the wrong address", "Something else")))
        // The home is back at its start under the sheet.
        await { home.takeIf { it.findViewById<View>(R.id.ride_title) == null } }

        tap(sheet, "My plans changed")
        await { backend.bookings().getValue(id)["cancellationReason"] }.let { reason ->
            assertEquals(mapOf("category" to "plans_changed", "text" to "My plans changed"), reason)
        }
        await { sheet.takeIf { !it.isShowing } }
        assertEquals("Where to?", home.binding.destinationButton.text.toString())
    }

    @Test
    fun theReasonInThePassengersWordsIsSentOnlyWhenItIsNotBlankAndWithinThreeHundredCharacters() {
        val home = requestRide()
        val id = cancelWithDriverOnTheWay(home)
        tap(sheetWith("Something else"), "Something else")

        val custom = sheetWith("Tell us briefly why you are cancelling.")
        assertFalse(enabled(custom, "Submit"))
        assertTrue("Tell us what went wrong" in textsOf(custom))
        typeInto(custom, "   ")
        await { custom.takeIf { !enabled(it, "Submit") } }
        typeInto(custom, "x".repeat(301))
        await { custom.takeIf { !enabled(it, "Submit") } }
        typeInto(custom, "x".repeat(300))
        await { custom.takeIf { enabled(it, "Submit") } }
        typeInto(custom, " The car was too small ")
        await { custom.takeIf { enabled(it, "Submit") } }
        tap(custom, "Submit")

        await { backend.bookings().getValue(id)["cancellationReason"] }.let { reason ->
            assertEquals(mapOf("category" to "other", "text" to "The car was too small"), reason)
        }
        await { custom.takeIf { !it.isShowing } }
    }

    @Test
    fun aReasonTheBackEndRefusesShowsTheErrorAndTheSheetStays() {
        val home = requestRide()
        val id = cancelWithDriverOnTheWay(home)
        val sheet = sheetWith("My plans changed")
        // The booking has its reason already (given from another device).
        backend.bookings()[id] = LinkedHashMap(backend.bookings().getValue(id)).apply { put("cancellationReason", mapOf("category" to "driver_late", "text" to "late")) }

        tap(sheet, "My plans changed")
        val error = await { ShadowDialog.getLatestDialog()?.takeIf { it !== sheet && it.isShowing } }
        assertEquals("Something went wrong", error.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title).text.toString())
        assertTrue(sheet.isShowing)
    }

    @Test
    fun aRideCancelledBeforeItHasADriverAsksNothing() {
        backend.homeCalls().addDriver("d1", 51.505, -0.12)
        val home = requestRide()
        val id = await { backend.bookings().keys.firstOrNull() }
        await { home.findViewById<Button>(R.id.cancel_button)?.takeIf { it.isEnabled } }.performClick()
        val confirmation = await { ShadowDialog.getLatestDialog() }
        confirmation.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { backend.bookings().getValue(id)["status"].takeIf { it == "CUSTOMER_CANCELLED" } }
        await(300) { home.takeIf { it.findViewById<View>(R.id.ride_title) == null } }
        repeat(10) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertNull(ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && textsOf(it).contains("Why are you cancelling?") })
    }
}
