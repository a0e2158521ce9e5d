package booking

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belronex.booking.presentation.address.AddressFragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import restore.BookingLoadResult
import start.StartHarness

/**
 * The address form with stops from the program's start: from the offer's route, stops are added
 * and removed between pickup and destination; OK keeps the route and the offer is priced for it,
 * back leaves the route as it was.
 */
@RunWith(RobolectricTestRunner::class)
class AddressFormStartTest : StartHarness() {

    private val pickup = 51.5 to -0.12
    private val airport = 51.47 to -0.45
    private val museum = 51.52 to -0.13
    private val bridge = 51.49 to -0.2

    /** The home with the pickup at the device's position and the airport as destination: the offer shows its fare. */
    private fun openOffer(): BookingActivity {
        backend.places()["p2"] = mutableMapOf("address" to "5 Museum Street, London", "latitude" to museum.first, "longitude" to museum.second)
        backend.places()["p3"] = mutableMapOf("address" to "7 Bridge Road, London", "latitude" to bridge.first, "longitude" to bridge.second)
        val home = openOffer(card = null)
        await { texts(home).takeIf { price(pickup, airport) in it } }
        return home
    }

    /** The offer's route opens the address form, with the draft's pickup and destination. */
    private fun openForm(home: BookingActivity): AddressFragment {
        click(home, "Edit route")
        await { home.bookingNavController()?.currentDestination?.takeIf { it.id == R.id.nav_graph_booking_address } }
        val form = await { navHost(home).childFragmentManager.fragments.filterIsInstance<AddressFragment>().firstOrNull()?.takeIf { it.view != null } }
        await { texts(form).takeIf { "1 Test Street, London" in it && "10 Airport Road, London" in it } }
        return form
    }

    private fun navHost(home: BookingActivity) = home.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!

    // The form stands in the booking's navigation host, inside the home's layout: its texts, clicks and typing are read from its own view.
    private fun texts(form: AddressFragment): List<String> = nodes(form.requireView()).flatMap {
        listOfNotNull(it.config.getOrNull(SemanticsProperties.Text)?.joinToString(), it.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    private fun node(form: AddressFragment, text: String) = await {
        nodes(form.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text }
    }

    private fun click(form: AddressFragment, text: String) {
        generateSequence(node(form, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun type(form: AddressFragment, label: String, value: String) {
        generateSequence(node(form, label)) { it.parent }.first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /** Whether the button showing [text] can be pressed. */
    private fun isEnabled(form: AddressFragment, text: String): Boolean =
        generateSequence(node(form, text)) { it.parent }.first { SemanticsActions.OnClick in it.config }.config.getOrNull(SemanticsProperties.Disabled) == null

    /** Taps the clear icon in the field that shows [address]. */
    private fun clear(form: AddressFragment, address: String) {
        val field = await { nodes(form.requireView()).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == address } }
        generateSequence(field.children) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten()
            .first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun addStop(form: AddressFragment, query: String, address: String) {
        click(form, "Add stop")
        type(form, "Stop address", query)
        click(form, address)
        await { texts(form).takeIf { address in it && "Stop address" !in it } }
    }

    private fun draftStops(home: BookingActivity) = runBlocking {
        ((home.application as PassengerAppApplication).component.bookingDraftStore.get().get() as BookingLoadResult.Success).booking.waypoints.orEmpty().map { it.description }
    }

    @Test
    fun twoStopsOneRemovedAndTheOfferIsPricedForThatRoute() {
        val home = openOffer()
        val form = openForm(home)
        addStop(form, "museum", "5 Museum Street, London")
        // OK, enabled with the first stop's address, waits for the new stop's.
        await { isEnabled(form, "OK").takeIf { it } }
        click(form, "Add stop")
        await { texts(form).takeIf { "Stop address" in it } }
        await { isEnabled(form, "OK").takeIf { !it } }
        type(form, "Stop address", "bridge")
        click(form, "7 Bridge Road, London")
        await { texts(form).takeIf { "7 Bridge Road, London" in it && "Stop address" !in it } }
        await { isEnabled(form, "OK").takeIf { it } }
        // The first stop goes; the second stays between pickup and destination.
        click(form, "Remove stop")
        await { texts(form).takeIf { "5 Museum Street, London" !in it } }
        click(form, "OK")

        // The form closes and the offer comes back, priced for pickup, the stop and destination.
        await { home.bookingNavController()?.currentDestination?.takeIf { it.id == R.id.nav_graph_booking_pickup_address } }
        await { texts(home).takeIf { "Saloon" in it && price(pickup, bridge, airport) in it } }
        assertEquals(listOf("7 Bridge Road, London"), draftStops(home))
    }

    @Test
    fun backFromTheAddressFormLeavesTheRouteAsItWas() {
        val home = openOffer()
        val form = openForm(home)
        addStop(form, "museum", "5 Museum Street, London")
        home.onBackPressedDispatcher.onBackPressed()
        await { home.bookingNavController()?.currentDestination?.takeIf { it.id == R.id.nav_graph_booking_pickup_address } }
        await { texts(home).takeIf { "Saloon" in it && price(pickup, airport) in it } }
        assertEquals(emptyList<String>(), draftStops(home))
    }

    @Test
    fun aSetDestinationIsClearedSearchedAgainAndTheOfferIsPricedForTheNewRoute() {
        val home = openOffer()
        val form = openForm(home)
        clear(form, "10 Airport Road, London")
        await { texts(form).takeIf { "10 Airport Road, London" !in it && "Search for an address" in it } }
        type(form, "Search for an address", "museum")
        click(form, "5 Museum Street, London")
        await { isEnabled(form, "OK").takeIf { it } }
        click(form, "OK")

        await { home.bookingNavController()?.currentDestination?.takeIf { it.id == R.id.nav_graph_booking_pickup_address } }
        await { texts(home).takeIf { "Saloon" in it && price(pickup, museum) in it } }
    }

    /** The back end's fare for the route: 3.00 plus 1.50 a kilometre along its great-circle legs. */
    private fun price(vararg stops: Pair<Double, Double>): String {
        val kilometres = stops.toList().zipWithNext { from, to ->
            val lat1 = Math.toRadians(from.first)
            val lat2 = Math.toRadians(to.first)
            val dLat = lat2 - lat1
            val dLng = Math.toRadians(to.second - from.second)
            val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
            6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
        }.sum()
        return "€" + String.format(Locale.US, "%.2f", Math.round((3.0 + 1.5 * kilometres) * 100) / 100.0)
    }
}
