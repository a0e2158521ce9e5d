/*
 * Robolectric tests that take the booking home through the whole Pair & Pay flow against the fake
 * back end, then press Book and check both the screens and the back end's stored booking.
 * openFinalization seeds the back end, pairs with the taxi using the code read from the back end
 * and picks the airport as the drop-off; every test starts there. The pairing intent's id is kept
 * in a field for a test that later ends that intent at the back end. Dialogs are found through
 * Robolectric's shadows, and the confirmation dialog's buttons are looked up by their layout ids.
 */
package pairing

import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import addresssearch.AddressSearchFragment
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pairing.finalization.PairingFinalizationFragment
import com.google.gson.JsonParser
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

/**
 * Pair & Pay after the driver's code, from the program's start: the paired ride's destination, then
 * its finalization (the fare by the taxi's tariff, the payment method, the drop-off) and Book, which
 * the back end answers: booked (the ride's screen opens on the home), waiting for the operator's
 * confirmation, a changed fare (fetched again), a declined card, a pairing ended by the driver.
 * Leaving asks first.
 */
@RunWith(RobolectricTestRunner::class)
class PairPayFinalizationTest : StartHarness() {

    /**
     * Set only by openFinalization, from the first pairing intent at the back end; reading it
     * before then throws.
     */
    private lateinit var intent: String

    /** From the start to the finalization of the ride paired with the taxi AB12 CDE, its drop-off the airport. */
    private fun openFinalization(): BookingActivity {
        // Seeds the back end: the feature is on, there is one taxi for ride-7, a place p1 at the
        // airport that the destination search can find, and the VISA card.
        backend.features()["isPairAndPayEnabled"] = true
        backend.pairing().addTaxi("ride-7", "f1", "Toyota", "Prius", "Silver", "AB12 CDE", "Alex Driver", 51.5, -0.12)
        backend.places()["p1"] = mutableMapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45)
        backend.cards().add(JsonParser.parseString(VISA).asJsonObject)
        val home = openHome()
        locate(home)
        // Pair & Pay is entered only once locating has filled the pickup address.
        await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } }

        await { home.findViewById<Button>(R.id.pair_pay_entry).takeIf { it.visibility == View.VISIBLE } }.performClick()
        await { home.findViewById<EditText>(R.id.search_query) }.setText("ab12")
        await { home.findViewById<Button>(R.id.search_button).takeIf { it.isEnabled } }.performClick()
        await { home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.suggestions).findViewHolderForAdapterPosition(0)?.itemView }.performClick()
        // The pairing intent exists once the taxi is picked; its key gives the code the driver's
        // screen would show.
        intent = await { backend.pairing().intents().keys.firstOrNull() }
        await { home.findViewById<EditText>(R.id.pairing_code) }.setText(backend.pairing().code(intent))
        await { home.findViewById<Button>(R.id.submit_button).takeIf { it.isEnabled } }.performClick()

        // The code confirmed: the destination step, whose pick is the ride's drop-off.
        await(300) { home.supportFragmentManager.fragments.firstOrNull { it is AddressSearchFragment<*> }?.view }
        type(home, "Search for an address", "airport")
        click(home, "10 Airport Road, London")
        await { home.supportFragmentManager.fragments.firstOrNull { it is PairingFinalizationFragment }?.view }
        await { home.text(R.id.pair_pay_dropoff).takeIf { it == "10 Airport Road, London" } }
        return home
    }

    /**
     * Returns null for a view that is missing, hidden or empty, so awaits on it keep polling until
     * the text is shown and filled.
     */
    private fun BookingActivity.text(id: Int): String? = findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()?.takeIf { it.isNotEmpty() }

    private fun BookingActivity.finalizationOpen() = supportFragmentManager.fragments.any { it is PairingFinalizationFragment }

    /** Taps the selector's row whose text holds [digits]. */
    private fun pick(selector: AlertDialog, digits: String) {
        // Picks the first row whose item text contains [digits] and clicks it with a freshly built
        // view; if no row matches, first throws.
        val list = selector.listView
        val index = (0 until list.adapter.count).first { digits in list.adapter.getItem(it).toString() }
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
    }

    /**
     * Waits for the latest dialog, and only while it is showing.
     */
    private fun dialog() = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    @Test
    fun theFinalizedRideIsBookedAndItsScreenOpensOnTheHome() {
        val home = openFinalization()
        // The taxi's tariff from the pickup to the airport (23.1 km): 3.00 + 1.50 a kilometre.
        assertEquals("Fixed fare", await { home.text(R.id.pair_pay_fare_label) })
        assertEquals("€37.60", home.text(R.id.pair_pay_fare_amount))
        assertTrue(await { home.text(R.id.pair_pay_payment)?.takeIf { it.isNotEmpty() } }!!.contains("4242"))

        // A paired ride is booked straight as DROPPINGOFF, with the pairing's driver, the picked
        // drop-off and the pm-1 card.
        home.findViewById<Button>(R.id.pair_pay_book).performClick()
        val booking = await { backend.bookings().values.firstOrNull() }
        assertEquals("DROPPINGOFF", booking["status"])
        assertEquals("Alex Driver", (booking["driver"] as Map<*, *>)["name"])
        assertEquals("10 Airport Road, London", (booking["destination"] as Map<*, *>)["address"])
        assertEquals("pm-1", (booking["payment"] as Map<*, *>)["paymentMethodId"])
        assertEquals(37.6, (booking["pricing"] as Map<*, *>)["price"])
        // Pair & Pay closes; the home shows the ride with its driver.
        await(300) {
            home.takeIf {
                !it.finalizationOpen() && it.findViewById<TextView>(R.id.ride_title)?.text?.toString() == "Your ride" &&
                    it.findViewById<TextView>(R.id.driver_name)?.text?.toString() == "Alex Driver"
            }
        }
    }

    @Test
    fun aFareAboveTheAccountsLimitWaitsForTheOperatorsConfirmation() {
        // With confirmAbove at 20.0, the fare on this route is above the limit, so the booking is
        // stored as NEW.
        backend.account()["confirmAbove"] = 20.0
        val home = openFinalization()
        // Waits for both the fare and the card before Book, so the click isn't made on a
        // half-loaded screen.
        await { home.text(R.id.pair_pay_fare_amount) }
        await { home.text(R.id.pair_pay_payment)?.takeIf { "4242" in it } }
        home.findViewById<Button>(R.id.pair_pay_book).performClick()
        assertEquals("NEW", await { backend.bookings().values.firstOrNull() }["status"])
        await(300) { home.takeIf { !it.finalizationOpen() && it.findViewById<TextView>(R.id.ride_title)?.text?.toString() == "Waiting for confirmation" } }
    }

    @Test
    fun thePickedCardAndTheFareAreTheOnesBookedOrRefused() {
        // The `declined` flag makes the back end refuse bookings paid with pm-2.
        backend.cards().add(JsonParser.parseString("""{"id":"pm-2","hash":"**** 0002","type":"VISA","expirationMonth":12,"expirationYear":2030,"declined":true}""").asJsonObject)
        val home = openFinalization()
        await { home.text(R.id.pair_pay_fare_amount) }
        // The selector: the declined card is picked, and the back end refuses it.
        await { home.findViewById<TextView>(R.id.pair_pay_payment).takeIf { it.hasOnClickListeners() } }.performClick()
        val selector = await { ShadowAlertDialog.getLatestAlertDialog() as AlertDialog? }
        pick(selector, "0002")
        await { home.text(R.id.pair_pay_payment)?.takeIf { "0002" in it } }
        home.findViewById<Button>(R.id.pair_pay_book).performClick()
        val refused = dialog()
        // The card is refused with a dialog; after it is acknowledged nothing is booked, and
        // finalization stays open for another try.
        assertEquals("The card was declined", refused.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_message).text.toString())
        refused.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        assertTrue(backend.bookings().isEmpty())
        assertTrue(home.finalizationOpen())

        // Back to the first card; the tariff changes before Book: the new fare is fetched and booked next.
        home.findViewById<TextView>(R.id.pair_pay_payment).performClick()
        // `it !== selector` skips the earlier selector, which could still be the latest dialog,
        // and waits for the newly opened one.
        pick(await { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.takeIf { it !== selector } }, "4242")
        await { home.text(R.id.pair_pay_payment)?.takeIf { "4242" in it } }
        // The per-kilometre tariff changes at the back end after the fare is already shown.
        backend.pairing().perKilometre = 2.0
        // The first Book after the change doesn't book: the fare is fetched again and shown as
        // €49.20, and the bookings stay empty.
        await { home.findViewById<Button>(R.id.pair_pay_book).takeIf { it.isEnabled } }.performClick()
        assertEquals("€49.20", await { home.text(R.id.pair_pay_fare_amount)?.takeIf { it != "€37.60" } })
        assertTrue(backend.bookings().isEmpty())
        // The second Book takes the refreshed fare and the first card again.
        await { home.findViewById<Button>(R.id.pair_pay_book).takeIf { it.isEnabled } }.performClick()
        val booking = await { backend.bookings().values.firstOrNull() }
        assertEquals(49.2, (booking["pricing"] as Map<*, *>)["price"])
        assertEquals("pm-1", (booking["payment"] as Map<*, *>)["paymentMethodId"])
    }

    @Test
    fun leavingAsksFirst() {
        val home = openFinalization()
        // Back asks first; the negative button keeps finalization open.
        home.onBackPressedDispatcher.onBackPressed()
        val first = dialog()
        first.findViewById<Button>(R.id.layout_custom_confirmation_dialog_negative_btn).performClick()
        assertTrue(home.finalizationOpen())

        // The second Back brings a new dialog, different from the first, and its positive button
        // leaves without booking.
        home.onBackPressedDispatcher.onBackPressed()
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !== first } }
            .findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { home.takeIf { !it.finalizationOpen() } }
        assertTrue(backend.bookings().isEmpty())
    }

    @Test
    fun aPairingEndedByTheDriverClosesPairAndPay() {
        val home = openFinalization()
        // The driver ends the pairing: Book says so, and Pair & Pay closes.
        backend.pairing().intents().getValue(intent)["status"] = "ENDED"
        home.findViewById<Button>(R.id.pair_pay_book).performClick()
        val ended = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)?.text?.toString() == "Pairing cancelled" } }
        ended.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        await { home.takeIf { !it.finalizationOpen() } }
        assertTrue(backend.bookings().isEmpty())
    }
}
