/*
 * Drives the add-favourite flow against the harness's fake back end. Each test seeds one place
 * matching "market", starts the flow with navigation params naming a favourite type, searches for
 * that place, picks it and saves through the toolbar's save item. Three outcomes are checked. A
 * new home replaces the stored one and the flow finishes. With ten favourites already stored, the
 * "Favourites full" dialog shows and nothing is added. A custom favourite can be saved only once
 * it has a name.
 */
package favourites

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
import com.heytaxi.passengerapp.R
import navigation.NavigationParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import start.StartHarness

@RunWith(RobolectricTestRunner::class)
class AddFavouriteTest : StartHarness() {

    /**
     * Waits until the save item is enabled and the name field is non-empty before pressing save,
     * so the form is ready first. It never types a name, so for the types it is used with, the
     * flow fills the name itself. It returns the flow so callers can check whether it finishes.
     */
    private fun saveSearched(type: DomainFavouriteType): AddFavouriteFlowActivity {
        backend.places()["p1"] = mutableMapOf("address" to "10 Market Square", "latitude" to 51.5, "longitude" to -0.1)
        val intent = Intent(RuntimeEnvironment.getApplication(), AddFavouriteFlowActivity::class.java)
            .putExtra("EXTRA_NAVIGATION_PARAMS", NavigationParams.CreateFavouriteParams(type))
        val flow = Robolectric.buildActivity(AddFavouriteFlowActivity::class.java, intent).setup().get()
        type(flow, "Search for an address", "market")
        click(flow, "10 Market Square")
        val toolbar = await { flow.findViewById<Toolbar>(R.id.toolbar)?.takeIf { it.menu.findItem(R.id.action_save)?.isEnabled == true } }
        await { flow.findViewById<EditText>(R.id.name_input)!!.text.toString().takeIf { it.isNotEmpty() } }
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)
        return flow
    }

    @Test
    fun aSearchedAddressIsSavedAsTheNewHomeAndTheFlowCloses() {
        // One home is stored beforehand. The singleOrNull check below then proves that saving
        // replaces it rather than adding a second entry.
        backend.favourites()["f1"] = mutableMapOf("name" to "Home", "address" to "1 High Street", "type" to "HOME")
        val flow = saveSearched(DomainFavouriteType.HOME)

        val saved = await { backend.favourites().values.singleOrNull()?.takeIf { it["address"] == "10 Market Square" } }
        assertEquals("HOME", saved["type"])
        assertEquals("Home", saved["name"])
        await { flow.isFinishing.takeIf { it } }
    }

    @Test
    fun pastTheLimitTheLimitDialogShows() {
        // Ten custom favourites fill the store. The count assert below proves the save added
        // nothing.
        repeat(10) { backend.favourites()["c$it"] = mutableMapOf("name" to "Place $it", "address" to "$it Road", "type" to "CUSTOM") }
        val flow = saveSearched(DomainFavouriteType.WORK)

        val dialog = await { ShadowDialog.getLatestDialog() }
        assertEquals("Favourites full", dialog.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)!!.text)
        assertEquals(10, backend.favourites().size)
        // The flow stays open behind the dialog instead of finishing.
        assertFalse(flow.isFinishing)
    }

    @Test
    fun aCustomFavouriteIsSavedOnlyOnceNamed() {
        backend.places()["p1"] = mutableMapOf("address" to "10 Market Square", "latitude" to 51.5, "longitude" to -0.1)
        val intent = Intent(RuntimeEnvironment.getApplication(), AddFavouriteFlowActivity::class.java)
            .putExtra("EXTRA_NAVIGATION_PARAMS", NavigationParams.CreateFavouriteParams(DomainFavouriteType.CUSTOM))
        val flow = Robolectric.buildActivity(AddFavouriteFlowActivity::class.java, intent).setup().get()
        type(flow, "Search for an address", "market")
        click(flow, "10 Market Square")
        await { flow.findViewById<TextView>(R.id.address)?.takeIf { it.text.toString() == "10 Market Square" } }
        val toolbar = flow.findViewById<Toolbar>(R.id.toolbar)!!
        // With the address chosen but no name yet, save stays disabled for a custom favourite.
        assertFalse(toolbar.menu.findItem(R.id.action_save)!!.isEnabled)

        // Typing a name is what turns save on; the saved entry must then carry this name.
        flow.findViewById<EditText>(R.id.name_input)!!.setText("Gym")
        await { toolbar.menu.findItem(R.id.action_save)!!.takeIf { it.isEnabled } }
        toolbar.menu.performIdentifierAction(R.id.action_save, 0)

        val saved = await { backend.favourites().values.singleOrNull() }
        assertEquals("CUSTOM", saved["type"])
        assertEquals("Gym", saved["name"])
    }
}
