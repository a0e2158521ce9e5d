package delivery

import android.widget.Button
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.text

/**
 * The delivery order from the program's start: with the back end's feature on, the booking home's
 * entry opens the form; pickup and drop-off are picked through the address search, the name comes
 * from the profile, and confirm places the order with the delivery offer and the saved card, as soon
 * as possible or at a later time picked through the schedule row. Then
 * the form's rules: the required fields, and the back end refusing the order.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryOrderStartTest : DeliveryHarness() {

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
        await { (form(home) == null).takeIf { it } }
    }

    @Test
    fun twoQuickTapsOnConfirmPlaceOneOrder() {
        val home = openForm()
        pick(home, "Where to pick up?", "market", "5 Market Street, London")
        pick(home, "Where to deliver?", "airport", "10 Airport Road, London")

        // The second tap comes before the first is handled: no idling between them.
        val confirm = clickAction(shown(home).first { it.text() == "Confirm delivery" })
        confirm()
        confirm()
        assertEquals("Delivery ordered", await { home.binding.banner.text?.toString()?.takeIf { it.isNotEmpty() } })
        await { (form(home) == null).takeIf { it } }
        assertEquals(1, backend.deliveries().deliveries().size)
    }

    @Test
    fun theFareOfTheChosenAddressesShowsAndANewPairFetchesItAgain() {
        val home = openForm()
        backend.places()["p3"] = mutableMapOf("address" to "3 Harbour Lane, London", "latitude" to 51.50, "longitude" to -0.02)
        pick(home, "Where to pick up?", "market", "5 Market Street, London")
        pick(home, "Where to deliver?", "airport", "10 Airport Road, London")
        val fare = await { texts(home).firstOrNull { it.startsWith("Fixed fare €") } }
        pick(home, "10 Airport Road, London", "harbour", "3 Harbour Lane, London")
        await { texts(home).firstOrNull { it.startsWith("Fixed fare €") && it != fare } }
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
        assertTrue(form(home) != null)
    }

    @Test
    fun aLaterPickupPickedThroughTheScheduleRowGoesWithTheOrder() {
        val home = openForm()
        pick(home, "Where to pick up?", "market", "5 Market Street, London")
        pick(home, "Where to deliver?", "airport", "10 Airport Road, London")
        assertTrue("As soon as possible" in texts(home))

        val tomorrow = java.time.LocalDate.now().plusDays(1)
        scheduleTomorrowAt(home, 9, 30)
        await { texts(home).takeIf { "Scheduled for" in it && "Change" in it } }

        click(home, "Confirm delivery")
        val delivery = await { backend.deliveries().deliveries().firstOrNull() }
        assertTrue(delivery["pickupTime"].toString(), (delivery["pickupTime"] as String).startsWith("${tomorrow}T09:30"))
    }
}
