package sidemenu

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belronex.passengerapp.presentation.payments.presentation.AddPaymentMethodFlowActivity
import com.belronex.passengerapp.presentation.payments.presentation.ManagePaymentMethodsFlowActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartHarness

@RunWith(RobolectricTestRunner::class)
class PaymentMethodsTest : StartHarness() {

    @Test
    fun listsTheSavedCardsAndAddCardOpensTheForm() {
        backend.cards() += JsonObject().apply {
            addProperty("id", "pm-1"); addProperty("hash", "**** 4242"); addProperty("type", "VISA")
            addProperty("expirationMonth", 12); addProperty("expirationYear", 2030)
        }
        val methods = Robolectric.buildActivity(ManagePaymentMethodsFlowActivity::class.java).setup().get()

        // The row joins the card's fields: type VISA shows as Visa, hash **** 4242 as •••• 4242,
        // and expiry 12 and 2030 as 12/30.
        await { texts(methods).takeIf { "Personal · Visa •••• 4242 12/30" in it } }
        click(methods, "Add card")
        val next = await { shadowOf(methods.application).nextStartedActivity }
        assertEquals(AddPaymentMethodFlowActivity::class.java.name, next.component?.className)
    }

    private fun AddPaymentMethodFlowActivity.fill(title: String, value: String) {
        val fields = await { nodes(window.decorView).takeIf { it.any { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString() == title } } }
        // nodes lists the tree level by level, so after skipping to the label, the first node with
        // SetText is the nearest editable node at or after it in that order.
        fields.dropWhile { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() != title }.first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    private fun fillCard(number: String): AddPaymentMethodFlowActivity {
        val form = Robolectric.buildActivity(AddPaymentMethodFlowActivity::class.java).setup().get()
        // Waits for the view model's countries to load before any field is typed.
        await { form.viewModel.countries.takeIf { it.isNotEmpty() } }
        form.fill("NAME ON CARD", "Ada Lovelace")
        form.fill("CARD NUMBER", number)
        // The expiry is typed as four digits with no slash: month, then two-digit year.
        form.fill("MM/YY", "1230")
        form.fill("CVC", "123")
        form.fill("COUNTRY", "United Kingdom")
        form.fill("ZIP OR POSTAL CODE", "sw1a 1aa")
        click(form, "Save")
        return form
    }

    @Test
    fun aValidCardIsSavedAndTheFormCloses() {
        val form = fillCard("4242424242424242")

        val card = await { backend.cards().firstOrNull() }
        assertEquals("**** 4242", card["hash"].asString)
        // The typed country name is saved as its two-letter code.
        assertEquals("GB", card["country"].asString)
        await { form.isFinishing.takeIf { it } }
    }

    @Test
    fun aFormRecreatedByARotationKeepsTheTypedName() {
        val screen = Robolectric.buildActivity(AddPaymentMethodFlowActivity::class.java).setup()
        await { screen.get().viewModel.countries.takeIf { it.isNotEmpty() } }
        screen.get().fill("NAME ON CARD", "Ada Lovelace")

        // recreate destroys and rebuilds the activity as a rotation does, so the typed name must
        // come back from something that outlives the activity.
        val form = screen.recreate().get()
        val name = await { nodes(form.window.decorView).dropWhile { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() != "NAME ON CARD" }.firstOrNull { SemanticsActions.SetText in it.config } }
        assertEquals("Ada Lovelace", name.config[SemanticsProperties.EditableText].text)
    }

    @Test
    fun aNumberFailingTheLuhnCheckIsRefused() {
        // Changing the last digit breaks the Luhn sum. For 4242424242424242 each doubled 4 gives
        // 8, so eight pairs of 2 and 8 sum to 80, a multiple of 10; ending in 1 gives 79.
        val form = fillCard("4242424242424241")

        // Waits for the save attempt to end before checking that nothing was stored.
        await { form.viewModel.saveButtonState.value.takeIf { !it.isLoading } }
        assertTrue(backend.cards().isEmpty())
        assertFalse(form.isFinishing)
        assertTrue("Enter a valid card number" in texts(form))
    }
}
