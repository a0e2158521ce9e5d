package delivery

import android.widget.Button
import com.belronex.booking.presentation.BookingActivity
import com.heytaxi.passengerapp.R
import googlepay.GooglePaySheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Where the delivery order goes once its results come (PlaceDeliveryCoordinator over the booking
 * home's navigation): a delivery booked for later opens its upcoming screen, which Back leaves for the home; back closes the form; a delivery paid with
 * Google Pay goes through its cart payment, declined unless the sheet's answer is set, then placed
 * with the payment method the back end made of Google Pay's token.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryPaymentAndRoutesTest : DeliveryHarness() {

    @After
    fun declineAgain() = GooglePaySheet.answerWith(null)

    private fun destination(home: BookingActivity) = home.bookingNavController()?.currentDestination?.id

    @Test
    fun aDeliveryBookedForLaterOpensItsUpcomingScreenInPlaceOfTheFormAndBackReturnsToTheHome() {
        val home = openForm()
        pick(home, "Where to pick up?", "market", "5 Market Street, London")
        pick(home, "Where to deliver?", "airport", "10 Airport Road, London")
        scheduleTomorrowAt(home, 9, 30)
        await { texts(home).takeIf { "Scheduled for" in it } }

        click(home, "Confirm delivery")
        await { destination(home)?.takeIf { it == R.id.nav_graph_booking_upcoming_delivery } }
        assertTrue(form(home) == null)
        val upcoming = home.screenOverHome("", com.belronex.booking.presentation.delivery.UpcomingDeliveryFragment::class.java)!!
        val text = (upcoming.view as android.widget.TextView).text.toString()
        assertTrue(text, text.startsWith("Delivery booked for") && text.endsWith("from 5 Market Street, London to 10 Airport Road, London"))
        // The system's Back from it is the home at its start, still there.
        home.onBackPressedDispatcher.onBackPressed()
        await { destination(home)?.takeIf { it == R.id.nav_graph_booking_pickup_address } }
        assertFalse(home.isFinishing)
    }

    @Test
    fun backOnTheFormClosesItThroughTheCoordinator() {
        val home = openForm()
        assertEquals(R.id.ringring_booking, destination(home))
        home.onBackPressedDispatcher.onBackPressed()
        await { (form(home) == null && destination(home) == R.id.nav_graph_booking_pickup_address).takeIf { it } }
        assertTrue(backend.deliveries().deliveries().isEmpty())
    }

    @Test
    fun googlePayDeclinesUnlessItsAnswerIsSetThenPaysTheOrder() {
        backend.features()["isGooglePayEnabled"] = true
        val home = openForm(card = false)
        await { texts(home).takeIf { "Google Pay" in it } }
        pick(home, "Where to pick up?", "market", "5 Market Street, London")
        pick(home, "Where to deliver?", "airport", "10 Airport Road, London")

        // Google Pay's sheet declines: the form says the payment failed, and nothing is placed.
        click(home, "Confirm delivery")
        val error = await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn) != null } }
        assertTrue(backend.deliveries().deliveries().isEmpty())
        error.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
        assertEquals(R.id.ringring_booking, destination(home))

        // With a payment token, the order is placed with the payment method the back end made of it.
        await { texts(home).takeIf { "5 Market Street, London" in it && "10 Airport Road, London" in it } }
        GooglePaySheet.answerWith("token-1")
        click(home, "Confirm delivery")
        val delivery = await { backend.deliveries().deliveries().firstOrNull() }
        assertEquals("gp-1", delivery["paymentMethodId"])
        await { (form(home) == null && destination(home) == R.id.nav_graph_booking_pickup_address).takeIf { it } }
        assertEquals("Delivery ordered", home.binding.banner.text.toString())
    }
}
