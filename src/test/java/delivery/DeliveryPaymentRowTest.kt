package delivery

import android.app.Activity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The delivery form's payment row: it opens the payment methods, and back from them the order's
 * payment method is read again (PaymentSelectedAction on the form's view model).
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryPaymentRowTest : DeliveryHarness() {

    @Test
    fun aCardAddedInThePaymentMethodsIsTheOrdersOnceBackOnTheForm() {
        val home = openForm(card = false)
        click(home, "Select payment method")
        val started = await { shadowOf(home).nextStartedActivity }
        assertEquals("com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity", started.component?.className)
        backend.cards().add(JsonParser.parseString("""{"id":"pm-9","hash":"**** 1881","type":"VISA","expirationMonth":12,"expirationYear":2030}""").asJsonObject)
        shadowOf(home).receiveResult(started, Activity.RESULT_CANCELED, null)
        await { texts(home).firstOrNull { "1881" in it } }
    }
}
