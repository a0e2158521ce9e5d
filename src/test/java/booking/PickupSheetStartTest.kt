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
import org.robolectric.shadows.ShadowLooper
import pickupaddress.PickupAddressViewModel.ContentMode
import restore.BookingLoadResult
import start.StartHarness

/**
 * The pickup sheet from the program's start: "Where to?" and the pin's label confirm the pickup and
 * expand the sheet into the address form; a chosen destination completes the route (the sheet back
 * on the pickup, the offer for the route), while a route set already is changed only by OK; back
 * closes the form and leaves the route as it was.
 */
@RunWith(RobolectricTestRunner::class)
class PickupSheetStartTest : StartHarness() {

    private fun sheet(home: BookingActivity) = await { home.screenOverHome("", PickupAddressFragment::class.java) }

    /** The sheet expanded into the address form, its destination field (focused) waiting for the search. */
    private fun awaitForm(home: BookingActivity) {
        await { sheet(home).viewModel.modeData.value?.takeIf { it == ContentMode.ADDRESS } }
        await { home.findViewById<View>(R.id.pickup_sheet_address_form).takeIf { it.visibility == View.VISIBLE } }
        await { sheet(home).viewModel.destinationStateFlow.value.inputFieldModel.takeIf { it.isFocused } }
        await { texts(home).takeIf { "Search for an address" in it && "Back" in it } }
    }

    /** The located home, its "Where to?" expanded into the form, with [query] typed into the search. */
    private fun searchInTheForm(query: String): BookingActivity {
        val home = openLocatedHome()
        home.binding.destinationButton.performClick()
        awaitForm(home)
        type(home, "Search for an address", query)
        return home
    }

    private fun awaitPickup(home: BookingActivity) {
        await { sheet(home).viewModel.modeData.value?.takeIf { it == ContentMode.PICKUP } }
        await { home.findViewById<View>(R.id.pickup_sheet_address_form).takeIf { it.visibility == View.GONE } }
    }

    private fun draft(home: BookingActivity) = runBlocking {
        ((home.application as PassengerAppApplication).component.bookingDraftStore.get().get() as BookingLoadResult.Success).booking
    }

    private fun draftDestination(home: BookingActivity) = draft(home).destination?.description

    @Test
    fun whereToExpandsTheSheetIntoTheFormAndTheChosenDestinationBringsTheOffer() {
        val home = searchInTheForm("airport")
        click(home, "10 Airport Road, London")

        awaitPickup(home)
        assertEquals("10 Airport Road, London", draftDestination(home))
        await { texts(home).takeIf { "Saloon" in it } }
    }

    @Test
    fun withTheRouteSetAnAddedStopWaitsForOk() {
        val home = openLocatedHome()
        backend.places()["p2"] = mutableMapOf("address" to "5 Museum Street, London", "latitude" to 51.52, "longitude" to -0.13)
        chooseAirport(home)
        awaitPickup(home)
        await { texts(home).takeIf { "Saloon" in it } }
        home.supportFragmentManager.popBackStack()

        // The form opens on the route it is given (OK showing); a stop added to it is kept only once OK is pressed.
        home.binding.destinationButton.performClick()
        await { sheet(home).viewModel.modeData.value?.takeIf { it == ContentMode.ADDRESS } }
        await { texts(home).takeIf { "OK" in it } }
        click(home, "Add stop")
        type(home, "Stop address", "museum")
        click(home, "5 Museum Street, London")
        await { sheet(home).viewModel.addressSearch.suggestions.value.firstOrNull()?.inputFieldModel?.takeIf { it.value == "5 Museum Street, London" } }
        await { sheet(home).viewModel.addressSearch.toolbarState.value?.saveButton?.takeIf { it.isEnabled } }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(ContentMode.ADDRESS, sheet(home).viewModel.modeData.value)
        click(home, "OK")
        awaitPickup(home)
        assertEquals(listOf("5 Museum Street, London"), draft(home).waypoints.orEmpty().map { it.description })
    }

    @Test
    fun aSearchMatchingNoPlaceSaysNoAddressFound() {
        val home = searchInTheForm("nowhere")
        await { texts(home).takeIf { "No address found" in it } }
    }

    @Test
    fun backFromTheSheetsFormClosesItAndLeavesTheRouteAsItWas() {
        val home = searchInTheForm("airport")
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
