package delivery

import android.view.View
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import addresssearch.AddressSearchFragment
import app.onboarding.OnboardingPreferencesImpl
import app.security.PreferencesSecureStorage
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.delivery.DeliveryOrderFragment
import com.belronex.passengerapp.presentation.launcher.LauncherActivity
import com.google.gson.JsonParser
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
 * The delivery order from the program's start: with the back end's feature on, the booking home's
 * entry opens the form; pickup and drop-off are picked through the address search, the name comes
 * from the profile, and confirm places the order with the delivery offer and the saved card. Then
 * the form's rules: the required fields, and the back end refusing the order.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryOrderStartTest : StartHarness() {

    private fun openForm(): BookingActivity {
        backend.features()["isDeliveryEnabled"] = true
        backend.personal()["firstName"] = "Ada"
        backend.personal()["lastName"] = "Lovelace"
        backend.places()["p1"] = mutableMapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45)
        backend.places()["p2"] = mutableMapOf("address" to "5 Market Street, London", "latitude" to 51.51, "longitude" to -0.13)
        backend.addOffer("f1", "City Couriers", "o1", "Courier", 1, 3.0, 1.5)
        backend.cards().add(JsonParser.parseString("""{"id":"pm-1","hash":"**** 4242","type":"VISA","expirationMonth":12,"expirationYear":2030}""").asJsonObject)
        val application = RuntimeEnvironment.getApplication()
        signIn("rider-1")
        runBlocking { OnboardingPreferencesImpl(PreferencesSecureStorage(application)).setOnboardingComplete() }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val toBooking = await { shadowOf(launcher.application).nextStartedActivity }
        val home = Robolectric.buildActivity(BookingActivity::class.java, toBooking).setup().get()
        await { home.findViewById<Button>(R.id.delivery_entry).takeIf { it.visibility == View.VISIBLE } }.performClick()
        await { home.supportFragmentManager.fragments.firstOrNull { it is DeliveryOrderFragment }?.view }
        await { texts(home).takeIf { "Confirm delivery" in it } }
        return home
    }

    /** Picks [place] through the address search that the form's [field] opens; the form then shows it. */
    private fun pick(home: BookingActivity, field: String, query: String, place: String) {
        click(home, field)
        await { home.supportFragmentManager.fragments.firstOrNull { it is AddressSearchFragment<*> }?.view }
        type(home, "Search for an address", query)
        click(home, place)
        await { home.supportFragmentManager.fragments.none { it is AddressSearchFragment<*> }.takeIf { it } }
        await { texts(home).takeIf { place in it } }
    }

    /** Types into the form's text field [index] (0 the order id, 1 the recipient's name). */
    private fun retype(home: BookingActivity, index: Int, value: String) {
        val field = await {
            nodes(home.window.decorView).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null && SemanticsActions.SetText in it.config }.getOrNull(index)
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    @Test
    fun aConfirmedOrderIsPlacedWithTheDeliveryOfferAndTheSavedCard() {
        val home = openForm()
        pick(home, "Where to pick up?", "market", "5 Market Street, London")
        pick(home, "Where to deliver?", "airport", "10 Airport Road, London")
        retype(home, 0, "A-100")

        click(home, "Confirm delivery")
        val delivery = await { backend.deliveries().deliveries().firstOrNull() }
        assertEquals("Ada Lovelace", delivery["name"])
        assertEquals("A-100", delivery["orderId"])
        assertEquals("o1", delivery["offerId"])
        assertEquals("pm-1", delivery["paymentMethodId"])
        assertEquals("10 Airport Road, London", (delivery["destination"] as Map<*, *>)["description"])
        assertEquals("5 Market Street, London", (delivery["pickup"] as Map<*, *>)["description"])
        assertEquals("Delivery ordered", await { home.binding.banner.text?.toString()?.takeIf { it.isNotEmpty() } })
        await { home.supportFragmentManager.fragments.none { it is DeliveryOrderFragment }.takeIf { it } }
    }

    @Test
    fun theRequiredFieldsAndTheBackEndsRefusalKeepTheOrderUnplaced() {
        val home = openForm()
        // No addresses yet and no name: each required field says so, and nothing is sent.
        retype(home, 1, "")
        click(home, "Confirm delivery")
        await { texts(home).count { it == "This field is required" }.takeIf { it == 3 } }

        pick(home, "Where to pick up?", "market", "5 Market Street, London")
        pick(home, "Where to deliver?", "airport", "10 Airport Road, London")
        retype(home, 1, "Grace Hopper")
        // Too many open deliveries: the back end refuses, the form says so and stays.
        backend.deliveries().maxOpenDeliveries = 0
        click(home, "Confirm delivery")
        val dialog = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertTrue(backend.deliveries().deliveries().isEmpty())
        assertEquals(0, texts(home).count { it == "This field is required" })
        dialog.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        assertTrue(home.supportFragmentManager.fragments.any { it is DeliveryOrderFragment })
    }
}
