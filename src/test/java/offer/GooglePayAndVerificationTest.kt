package offer

import android.widget.Button
import android.widget.TextView
import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity
import com.belronex.passengerapp.presentation.profile.presentation.EmailActivity
import com.belronex.booking.presentation.BookingActivity
import com.google.gson.JsonParser
import com.heytaxi.passengerapp.R
import googlepay.GooglePaySheet
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import start.StartHarness

/**
 * Book's payment by Google Pay (chosen in the payment methods where the back end's features turn
 * it on): the prompt, Google Pay's sheet, the token's exchange at the back end and the booking
 * paid with it; and Book's "verification needed", which opens the account's e-mail screen.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePayAndVerificationTest : StartHarness() {

    @After
    fun declineAgain() = GooglePaySheet.answerWith(null)

    /** Google Pay chosen in the payment methods, then the offer on the airport route. */
    private fun offerPaidByGooglePay(): BookingActivity {
        backend.features()["isGooglePayEnabled"] = true
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        backend.cards().add(JsonParser.parseString(VISA).asJsonObject)
        val methods = Robolectric.buildActivity(ManagePaymentMethodsFlowActivity::class.java).setup()
        click(methods.get(), "Google Pay")
        await { methods.get().isFinishing.takeIf { it } }
        methods.pause().stop().destroy()
        val home = openHome()
        locate(home)
        chooseAirport(home)
        await { texts(home).takeIf { "Saloon" in it && "€37.64" in it } }
        return home
    }

    /** Book, and the Google Pay prompt's "Use Google Pay". */
    private fun bookAndAccept(home: BookingActivity, before: android.app.Dialog? = null) {
        click(home, "Book ride")
        val prompt = await { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }
        assertEquals("Use Google Pay", prompt.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title).text.toString())
        prompt.findViewById<Button>(R.id.layout_custom_confirmation_dialog_positive_btn).performClick()
    }

    @Test
    fun googlePayDeclinesUnlessItGivesATokenWhichBooks() {
        val home = offerPaidByGooglePay()

        // Google Pay's sheet declines (no token): nothing is exchanged or booked, the offer stays.
        ShadowLog.clear()
        bookAndAccept(home)
        await { ShadowLog.getLogsForTag("Analytics").firstOrNull { it.msg.startsWith("native_pay_error") } }
        val declined = ShadowDialog.getLatestDialog()
        assertTrue(backend.bookings().isEmpty())
        assertTrue(backend.cards().none { it.has("googlePayToken") })

        // With a token, the back end gives its payment method, and the booking goes with it.
        GooglePaySheet.answerWith("token-1")
        bookAndAccept(home, declined)
        val booking = await { backend.bookings().values.firstOrNull() }
        assertEquals("gp-1", (booking["payment"] as Map<*, *>)["paymentMethodId"])
        assertEquals("googlePay", (booking["payment"] as Map<*, *>)["type"])
    }

    @Test
    fun aTokenTheBackEndRefusesShowsTheErrorAndBooksNothing() {
        val home = offerPaidByGooglePay()
        // The token was spent before (each pays once).
        (URL(backend.url() + "v1/payment-methods/google-pay").openConnection() as HttpURLConnection).run {
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json")
            outputStream.use { it.write("""{"token":"token-1"}""".toByteArray()) }
            assertEquals(201, responseCode)
        }
        GooglePaySheet.answerWith("token-1")
        bookAndAccept(home)
        val error = await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)?.text?.toString()?.takeIf { it != "Use Google Pay" } }
        assertEquals("Something went wrong", error)
        assertTrue(backend.bookings().isEmpty())
    }

    @Test
    fun anUnverifiedAccountIsSentToVerifyItsEmail() {
        backend.account()["verified"] = false
        val home = openOffer()
        click(home, "Book ride")
        assertEquals(EmailActivity::class.java.name,
            await { generateSequence { shadowOf(home).nextStartedActivity }.firstNotNullOfOrNull { it.component?.className } })
        assertTrue(backend.bookings().isEmpty())
    }
}
