/*
 * Follows settings from the booking home: the menu's settings route opens the settings screen,
 * which lists saved favourites beside empty home and work slots, and each row starts a different
 * flow. The test seeds one saved home favourite, so work stays empty and is offered for adding.
 */
package settings

import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.favourites.presentation.AddFavouriteFlowActivity
import com.belronex.passengerapp.presentation.favourites.presentation.ManageFavouritesFlowActivity
import com.belronex.passengerapp.presentation.settings.presentation.SettingsActivity
import navigation.NavigationParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartHarness

@RunWith(RobolectricTestRunner::class)
class SettingsTest : StartHarness() {

    @Test
    fun settingsListTheFavouritesAnEmptySlotStartsAddingItsTypeASavedOneOpensTheFavourites() {
        backend.favourites()["f1"] = mutableMapOf("name" to "Home", "address" to "1 High Street", "type" to "HOME")
        val home = openHome()
        val started = shadowOf(home.application)
        // Drains the activities the launcher and home have already started, so each later await
        // sees only the start caused by the next action.
        while (started.nextStartedActivity != null) Unit

        // The menu navigator's settings flow names the alias that lands on SettingsActivity.
        home.menuViewModel.router.openSettingsFlow()
        val toSettings = await { started.nextStartedActivity }
        // Resolving the intent yields the alias's info, whose targetActivity names the class it
        // stands for.
        assertEquals(SettingsActivity::class.java.name, home.packageManager.resolveActivity(toSettings, 0)?.activityInfo?.targetActivity)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, toSettings).setup().get()
        // Waits for the saved favourite's address, which only shows once the back end's favourites
        // have loaded.
        val shown = await { texts(settings).takeIf { "1 High Street" in it } }
        assertTrue(shown.containsAll(listOf("Settings", "Home", "Work", "Add your work address", "Add a favourite")))

        // The empty work slot starts adding a work address.
        click(settings, "Add your work address")
        val add = await { started.nextStartedActivity }
        assertEquals(AddFavouriteFlowActivity::class.java.name, add.component?.className)
        @Suppress("DEPRECATION")
        assertEquals(NavigationParams.CreateFavouriteParams(DomainFavouriteType.WORK), add.getParcelableExtra("EXTRA_NAVIGATION_PARAMS"))

        // The saved home opens the favourites, where it is edited or deleted; it starts no adding.
        click(settings, "1 High Street")
        val manage = await { started.nextStartedActivity }
        assertEquals(ManageFavouritesFlowActivity::class.java.name, manage.component?.className)
    }
}
