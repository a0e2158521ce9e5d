package offer

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.paymentauthorization.PaymentAuthorizationFragment
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartHarness

/**
 * Book with a card that asks for authorisation: the card's authentication page opens, the
 * "authorise payment" banner shows while the booking's payment status is polled, and the issuer's
 * answer decides: authorised goes on to the ride; refused, or the page left, says so and Back
 * returns to the offer.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAuthorizationTest : StartHarness() {

    private val card = """{"id":"pm-3ds","hash":"**** 3184","type":"VISA","expirationMonth":12,"expirationYear":2030,"requiresAuthentication":true}"""

    /** Book: the authentication page that opens, for the booking just placed. */
    private fun book(home: BookingActivity): Intent {
        click(home, "Book ride")
        return await { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW && "/authentication" in it.data.toString() } }
    }

    private fun authorisation(home: BookingActivity): List<String> {
        val fragment = await { home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PaymentAuthorizationFragment>().firstOrNull()?.view }
        return nodes(fragment).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
    }

    private fun clickBack(home: BookingActivity) {
        val fragment = home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PaymentAuthorizationFragment>().first()
        val node = nodes(fragment.requireView()).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Back" }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun anAuthorisedPaymentGoesOnToTheRide() {
        val home = openOffer(card)
        val page = book(home)
        val id = backend.bookings().keys.single()
        assertEquals("/v1/payment-status/$id/authentication", page.data!!.path)
        assertEquals("secret-$id", page.data!!.getQueryParameter("clientSecret"))
        assertTrue("Authorise payment" in authorisation(home))

        // The issuer authorises; the page comes back, and the status read next takes the booking on.
        backend.payments().answer(id, "AUTHORISED")
        shadowOf(home).receiveResult(page, Activity.RESULT_OK, null)
        await { home.bookingNavController()?.currentDestination?.id?.takeIf { it == R.id.nav_graph_ride_tracking_waiting_confirmation || it == R.id.nav_graph_ride_tracking_assigning_driver } }
        assertEquals("NEW", backend.bookings()[id]!!["status"])
    }

    @Test
    fun aRefusedPaymentOrALeftPageSaysSoAndBackReturnsToTheOffer() {
        val home = openOffer(card)
        val page = book(home)
        val id = backend.bookings().keys.single()
        // Until the issuer answers, the payment waits (polled meanwhile).
        Thread.sleep(1000)
        assertTrue("Authorise payment" in authorisation(home))

        // Refused while the page is still open: the polled status says so, and the booking is off.
        backend.payments().answer(id, "REFUSED")
        await { authorisation(home).takeIf { "Your card's issuer refused the payment. Choose another way to pay." in it } }
        assertEquals("CANCELLED", backend.bookings()[id]!!["status"])
        clickBack(home)
        await { texts(home).takeIf { "Book ride" in it } }

        // Booked again, the page is left without authenticating: the authorisation failed.
        val second = book(home)
        shadowOf(home).receiveResult(second, Activity.RESULT_CANCELED, null)
        await { authorisation(home).takeIf { "The payment couldn't be authorised. Choose another way to pay." in it } }
    }
}
