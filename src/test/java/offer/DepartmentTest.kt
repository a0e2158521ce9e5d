package offer

import android.view.View
import android.widget.TextView
import app.departments.DepartmentsDialogFragment
import com.belronex.booking.presentation.BookingActivity
import com.heytaxi.passengerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import start.StartHarness
import start.text

/**
 * A business account's ride is charged to one of its departments: the list comes from the back end
 * a page at a time, the confirmed one shows on the offer; where the back end refuses the list, its
 * error shows and the list closes.
 */
@RunWith(RobolectricTestRunner::class)
class DepartmentTest : StartHarness() {

    private fun sheet(home: BookingActivity): DepartmentsDialogFragment? =
        home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DepartmentsDialogFragment>().firstOrNull()

    private val names = (1..12).map { "Department $it" }

    /** A business account with twelve departments: the offer's list, its first page shown. */
    private fun openFirstPage(): Pair<BookingActivity, View> {
        backend.account()["type"] = 2
        backend.departments().departments().addAll(names)
        val home = openOffer()
        click(home, "Department")
        val root = await { sheet(home)?.dialog?.takeIf { it.isShowing }?.window?.decorView }
        await { nodes(root).mapNotNull { it.text() }.takeIf { "Department 10" in it } }
        return home to root
    }

    @Test
    fun theConfirmedDepartmentShowsOnTheOffer() {
        val (home, root) = openFirstPage()
        assertTrue(nodes(root).none { it.text() == "Department 11" })
        click(root, "More departments")
        await { nodes(root).mapNotNull { it.text() }.takeIf { "Department 12" in it } }
        click(root, "Department 11")
        await { nodes(root).firstOrNull { it.text() == "Department 11 ✓" } }
        click(root, "Confirm")
        await { texts(home).firstOrNull { it == "Department 11 •" } }
    }

    @Test
    fun aListTurnedWithTheScreenAfterItsLastPageHoldsEachDepartmentOnce() {
        val (home, root) = openFirstPage()
        click(root, "More departments")
        await { nodes(root).mapNotNull { it.text() }.takeIf { "Department 12" in it } }
        val list = sheet(home)!!.viewModel
        // The rotation builds the list's view again, on the same view model.
        homeScreen.recreate()
        await { sheet(homeScreen.get())?.view }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(names, list.departments.map { it.name })
    }

    @Test
    fun twoQuickTapsOnMoreDepartmentsLoadTheNextPageOnce() {
        val (_, root) = openFirstPage()
        // Tapped twice with no looper run in between (the harness's click runs it), as two quick taps.
        val more = clickAction(node(root) { it.text() == "More departments" })
        more()
        more()
        await { nodes(root).mapNotNull { it.text() }.takeIf { "Department 12" in it } }
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(names, nodes(root).mapNotNull { it.text() }.filter { it in names })
    }

    @Test
    fun aRefusedListShowsItsErrorAndCloses() {
        backend.account()["type"] = 2
        backend.departments().departments().add("Sales")
        val home = openOffer()
        await { texts(home).firstOrNull { it == "Department" } }
        // The account is no longer a business one by the time the list is asked for.
        backend.account()["type"] = 1
        click(home, "Department")
        val title = await { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.layout_custom_confirmation_dialog_title)?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("Something went wrong", title)
        await { sheet(home)?.takeIf { false } ?: (sheet(home) == null).takeIf { it } }
        assertTrue("Department" in texts(home))
    }
}
