package delivery

import android.view.View
import android.widget.Button
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The pickup step's chips (PickupViewModel's deliveryBanner and pairPayBanner in
 * PickupAddressFragment), each shown where the back end's features turn it on: delivery opens the
 * delivery order, Pair & Pay its taxi search.
 */
@RunWith(RobolectricTestRunner::class)
class PickupChipsStartTest : DeliveryHarness() {

    private fun pickupStep(home: BookingActivity) = await {
        home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is PickupAddressFragment }?.view
    }

    @Test
    fun withDeliveryOnThePickupStepsChipOpensTheDeliveryOrder() {
        backend.features()["isDeliveryEnabled"] = true
        val home = openHome()
        val chip = await { home.findViewById<Button>(R.id.delivery_entry).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(generateSequence(chip.parent) { it.parent }.any { it === pickupStep(home) })
        assertEquals(home.getString(R.string.delivery_banner_label_accessibility), chip.contentDescription)
        chip.performClick()
        await { form(home)?.view }
    }

    @Test
    fun withPairAndPayOnAndDeliveryOffOnlyPairAndPayShowsAndOpensTheTaxiSearch() {
        backend.features()["isPairAndPayEnabled"] = true
        val home = openHome()
        val pairPay = await { home.findViewById<Button>(R.id.pair_pay_entry).takeIf { it.visibility == View.VISIBLE } }
        // The delivery chip is posted before the Pair & Pay one: it has been answered, hidden.
        assertEquals(View.GONE, home.findViewById<Button>(R.id.delivery_entry).visibility)
        assertTrue(generateSequence(pairPay.parent) { it.parent }.any { it === pickupStep(home) })
        pairPay.performClick()
        await { home.supportFragmentManager.fragments.firstOrNull { it is PairingInfoSelectionFragment }?.view }
    }
}
