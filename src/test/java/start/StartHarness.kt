package start

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.onboarding.OnboardingPreferencesImpl
import app.security.PreferencesSecureStorage
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.google.gson.JsonParser
import com.heytaxi.passengerapp.R
import geocoding.DeviceGeocoder
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.runBlocking
import network.ServiceProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import signin.StandInLoginRepository
import stubs.backend.BackendServer

/**
 * What a test through the program's start needs: the back end's stand-in, which the app's setting
 * points at, a wait that runs the main looper until a value comes, and the reach into Compose
 * screens (texts, clicks, typing).
 */
open class StartHarness {

    protected val backend = BackendServer(0).also { System.setProperty(ServiceProvider.BASE_URL_SETTING, it.url()) }

    @After
    fun stopBackend() {
        backend.close()
        System.clearProperty(ServiceProvider.BASE_URL_SETTING)
    }

    protected fun <T> await(tries: Int = 200, read: () -> T?): T {
        repeat(tries) {
            ShadowLooper.idleMainLooper()
            read()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }

    protected fun idToken(subject: String): String {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        return part("""{"alg":"none"}""") + "." + part("""{"sub":"$subject","email_verified":true}""") + "."
    }

    /** Signs an account in as the provider's answer does, without going through the login screen. */
    protected fun signIn(subject: String) {
        val application = ApplicationProvider.getApplicationContext<PassengerAppApplication>()
        val answer = Intent().setData(Uri.parse("https://app.invalid/redirect?id_token=${idToken(subject)}"))
        runBlocking { StandInLoginRepository(PreferencesSecureStorage(application), application.component.activityProvider.get()).handleRedirect(answer) }
    }

    /** The booking home [openHome] opened, to send it to the background and back. */
    protected lateinit var homeScreen: ActivityController<BookingActivity>

    /** A signed-in, onboarded passenger (rider-1) starts the program: the launcher opens the booking home. */
    protected fun openHome(): BookingActivity {
        signIn("rider-1")
        runBlocking { OnboardingPreferencesImpl(PreferencesSecureStorage(ApplicationProvider.getApplicationContext())).setOnboardingComplete() }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toBooking = await { shadowOf(launcher.application).nextStartedActivity }
        assertEquals(BookingActivity::class.java.name, toBooking.component?.className)
        homeScreen = Robolectric.buildActivity(BookingActivity::class.java, toBooking).setup()
        val home = homeScreen.get()
        await { home.binding.locateMeButton.takeIf { it.visibility == View.VISIBLE } }
        return home
    }

    /** Makes the geocoder name the point [latitude], [longitude] as [address]. */
    protected fun geocodeTo(home: BookingActivity, address: String, latitude: Double, longitude: Double) =
        shadowOf((home.viewModel.geocoderRef as DeviceGeocoder).geocoder)
            .setFromLocation(listOf(Address(Locale.UK).apply { setAddressLine(0, address); this.latitude = latitude; this.longitude = longitude }))

    /** Locate-me with the device at [latitude], [longitude], which the geocoder names [address]: it becomes the pickup. */
    protected fun locate(home: BookingActivity, latitude: Double = 51.5, longitude: Double = -0.12, address: String = "1 Test Street, London") {
        shadowOf(home.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(home.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude; this.longitude = longitude; time = System.currentTimeMillis() })
        geocodeTo(home, address, latitude, longitude)
        home.binding.locateMeButton.performClick()
        home.onRequestPermissionsResult(BookingActivity.REQUEST_CODE, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /** Once the pickup shows, the back end's place "10 Airport Road, London" (51.47, -0.45) chosen as destination. */
    /** The booking home located at the pickup, with the airport among the back end's places and one fleet's offer. */
    protected fun openLocatedHome(): BookingActivity {
        backend.places()["p1"] = mutableMapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45)
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        val home = openHome()
        locate(home)
        await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } }
        return home
    }

    protected fun chooseAirport(home: BookingActivity) {
        backend.places()["p1"] = mutableMapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45)
        await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } }
        home.binding.destinationButton.performClick()
        type(home, "Search for an address", "airport")
        click(home, "10 Airport Road, London")
    }

    /** The booking home from the start, located, with the airport as destination: one fleet's Saloon at €37.64, paid by [card] (none if null). */
    protected fun openOffer(card: String? = VISA): BookingActivity {
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        card?.let { backend.cards().add(JsonParser.parseString(it).asJsonObject) }
        val home = openHome()
        locate(home)
        chooseAirport(home)
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        return home
    }

    /**
     * Cancels the ride [id] on the driver's screen and awaits the back end's cancellation. The driver
     * may show on the earlier ride screen for one poll; the driver's screen replaces it with its view
     * model, so a confirmation from it would do nothing: Cancel is tapped once "Your ride" shows.
     */
    protected fun cancelOnTheDriversScreen(home: BookingActivity, id: String) {
        await(300) { home.findViewById<Button>(R.id.cancel_button)?.takeIf { it.isEnabled && home.findViewById<TextView>(R.id.ride_title).text.toString() == "Your ride" } }.performClick()
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            .findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await(300) { backend.bookings().getValue(id)["status"].takeIf { it == "CUSTOMER_CANCELLED" } }
    }

    protected fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().toList()
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The texts shown under [root], such as a dialog's window. */
    protected fun texts(root: View): List<String> = nodes(root).mapNotNull { it.text() }

    /** The first node under [root] that [matches], once it shows. */
    protected fun node(root: View, matches: (SemanticsNode) -> Boolean): SemanticsNode = await { nodes(root).firstOrNull(matches) }

    /** The tap of [node]'s nearest clickable ancestor (or its own), to run without idling the looper. */
    protected fun clickAction(node: SemanticsNode): () -> Boolean =
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!

    /** Taps the first node under [root] that [matches], through its nearest clickable ancestor. */
    protected fun click(root: View, matches: (SemanticsNode) -> Boolean) {
        clickAction(node(root, matches)).invoke()
    }

    protected fun click(root: View, text: String) = click(root) { it.text() == text }

    protected fun click(activity: Activity, text: String) = click(activity.window.decorView, text)

    /** Types into the field labelled [label]. */
    protected fun type(activity: Activity, label: String, value: String) {
        generateSequence(node(activity.window.decorView) { it.text() == label }) { it.parent }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /**
     * In the pre-booking picker over [sheet]: picks [date] in its date dialog and [hour]:[minute] in
     * its time dialog, then confirms. Gives the date dialog's bounds.
     */
    protected fun pickDateAndTime(sheet: View, date: LocalDate, hour: Int, minute: Int): Pair<Long, Long> {
        click(sheet, "Date")
        val dates = await { ShadowDialog.getLatestDialog() as? DatePickerDialog }
        val bounds = dates.datePicker.minDate to dates.datePicker.maxDate
        dates.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        dates.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        click(sheet, "Time")
        val times = await { ShadowDialog.getLatestDialog() as? TimePickerDialog }
        times.updateTime(hour, minute)
        times.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        click(sheet, "CONFIRM")
        return bounds
    }

    /** [date] at [hour]:[minute] here, as the back end keeps a pickup time. */
    protected fun bookedFor(date: LocalDate, hour: Int, minute: Int) = date.atTime(hour, minute).atZone(ZoneId.systemDefault()).toOffsetDateTime()

    companion object {
        /** A saved Visa card, as the back end lists payment methods. */
        const val VISA = """{"id":"pm-1","hash":"**** 4242","type":"VISA","expirationMonth":12,"expirationYear":2030}"""
    }
}

/** The text a node shows, if any. */
fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()
