package sidemenu

import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import com.belronex.passengerapp.presentation.coupon.presentation.ManageCouponsFlowActivity
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

@RunWith(RobolectricTestRunner::class)
class PromoCodesTest : StartHarness() {

    private fun redeem(code: String) = Robolectric.buildActivity(ManageCouponsFlowActivity::class.java).setup().get().also {
        // Waits for the heading so the field and the Add button exist before typing.
        await { texts(it).takeIf { "Active promo codes" in it } }
        type(it, "Promo code", code)
        click(it, "Add")
    }

    @Test
    fun anIssuedCodeIsAddedToTheActiveCodes() {
        backend.issueCoupon("WELCOME10", "Welcome", "percentage", 10.0, "2099-01-31T00:00:00Z")
        val coupons = redeem("WELCOME10")

        // A percentage coupon of 10.0 reads 10% off, followed by its code in brackets.
        await { texts(coupons).takeIf { "10% off (WELCOME10)" in it } }
        assertEquals(1, backend.coupons().size)
    }

    @Test
    fun anUnknownCodeShowsTheInvalidCodeError() {
        redeem("NOPE")

        val dialog = await { ShadowDialog.getLatestDialog() }
        // The error appears as the title of the custom confirmation dialog.
        assertEquals("Invalid promo code", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title).text)
        assertTrue(backend.coupons().isEmpty())
    }

    @Test
    fun anAmountOffShowsInTheAppsCurrency() {
        backend.issueCoupon("SAVE7", "Seven off", "currency", 7.5, "2099-01-31T00:00:00Z")
        val coupons = redeem("SAVE7")

        // A currency coupon of 7.5 reads €7.50, with two decimals in euro.
        await { texts(coupons).takeIf { "€7.50 off (SAVE7)" in it } }
    }

    @Test
    fun theToolbarsBackArrowClosesTheScreen() {
        val coupons = Robolectric.buildActivity(ManageCouponsFlowActivity::class.java).setup().get()
        await { texts(coupons).takeIf { "Active promo codes" in it } }
        // Checked first, so any finishing seen later is caused by the tap.
        assertFalse(coupons.isFinishing)

        // The toolbar comes first on the screen, and its back arrow is its only clickable part.
        nodes(coupons.window.decorView).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        await { coupons.isFinishing.takeIf { it } }
    }
}
