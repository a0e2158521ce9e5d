package booking

import android.view.View
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.passengerapp.PassengerAppApplication
import com.heytaxi.passengerapp.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import pickupaddress.PickupAddressViewModel.ContentMode
import restore.BookingLoadResult
import start.StartHarness

/**
 * The pickup sheet from the program's start: "Where to?" and the pin's label confirm the pickup and
 * expand the sheet into the address form; a chosen destination completes the route (the sheet back
 * on the pickup, the offer for the route), back closes the form and leaves the route as it was.
 */
@RunWith(RobolectricTestRunner::class)
class PickupSheetStartTest : StartHarness() {

    private fun openLocatedHome(): BookingActivity {
        backend.places()["p1"] = mutableMapOf("address" to "10 Airport Road, London", "latitude" to 51.47, "longitude" to -0.45)
        backend.addOffer("f1", "City Cabs", "o1", "Saloon", 4, 3.0, 1.5)
        val home = openHome()
        locate(home)
        await { home.binding.pickupAddress.text?.toString()?.takeIf { it.isNotEmpty() } }
        return home
    }

    private fun sheet(home: BookingActivity) = await { home.screenOverHome("", PickupAddressFragment::class.java) }

    /** The sheet expanded into the address form, its destination field (focused) waiting for the search. */
    private fun awaitForm(home: BookingActivity) {
        await { sheet(home).viewModel.modeData.value?.takeIf { it == ContentMode.ADDRESS } }
        await { home.findViewById<View>(R.id.pickup_sheet_address_form).takeIf { it.visibility == View.VISIBLE } }
        await { sheet(home).viewModel.destinationStateFlow.value.inputFieldModel.takeIf { it.isFocused } }
        await { texts(home).takeIf { "Search for an address" in it && "Back" in it } }
    }

    private fun awaitPickup(home: BookingActivity) {
        await { sheet(home).viewModel.modeData.value?.takeIf { it == ContentMode.PICKUP } }
        await { home.findViewById<View>(R.id.pickup_sheet_address_form).takeIf { it.visibility == View.GONE } }
    }

    private fun draftDestination(home: BookingActivity) = runBlocking {
        ((home.application as PassengerAppApplication).component.bookingDraftStore.get().get() as BookingLoadResult.Success).booking.destination?.description
    }

    @Test
    fun whereToExpandsTheSheetIntoTheFormAndTheChosenDestinationBringsTheOffer() {
        val home = openLocatedHome()
        home.binding.destinationButton.performClick()
        awaitForm(home)
        type(home, "Search for an address", "airport")
        click(home, "10 Airport Road, London")

        awaitPickup(home)
        assertEquals("10 Airport Road, London", draftDestination(home))
        await { texts(home).takeIf { "Saloon" in it } }
    }

    @Test
    fun backFromTheSheetsFormClosesItAndLeavesTheRouteAsItWas() {
        val home = openLocatedHome()
        home.binding.destinationButton.performClick()
        awaitForm(home)
        type(home, "Search for an address", "airport")
        await { texts(home).takeIf { "10 Airport Road, London" in it } }
        click(home, "Back")

        awaitPickup(home)
        assertNull(draftDestination(home))
        assertEquals("Where to?", home.binding.destinationButton.text.toString())
        // The system's back goes the same way.
        home.binding.destinationButton.performClick()
        awaitForm(home)
        home.onBackPressedDispatcher.onBackPressed()
        awaitPickup(home)
    }

    @Test
    fun thePinsLabelIsRecordedAndExpandsTheSheetIntoTheForm() {
        val home = openLocatedHome()
        ShadowLog.clear()
        home.binding.pickupLabel.performClick()
        await { ShadowLog.getLogsForTag("Analytics").firstOrNull { it.msg.startsWith("pickup_marker_clicked ") } }
        awaitForm(home)
    }
}
