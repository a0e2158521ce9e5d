package afterride

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The custom tip's rules: each kind within its maximum, and only a change is saved (its own JVM: see README "Tests"). */
@RunWith(RobolectricTestRunner::class)
class CustomTipRulesTest : CustomTipHarness() {

    @Test
    fun aTipAboveItsMaximumIsNotTakenAndAnUnchangedOneIsNotSaved() {
        val (_, sheet) = openCustomTip()
        // The current default, ten percent: nothing to save.
        await { input(sheet)?.takeIf { it.endsWith("10") } }
        assertFalse(enabled(sheet, "Save tip"))

        typeInto(sheet, "51")
        repeat(5) { org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        assertEquals("%10", input(sheet)?.replace(" ", ""))
        // Nor is text without a digit.
        typeInto(sheet, "%.")
        repeat(5) { org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        assertEquals("%10", input(sheet)?.replace(" ", ""))
        typeInto(sheet, "50")
        await { sheet.takeIf { enabled(it, "Save tip") } }

        // An amount keys in from the cents up, to at most 100.
        tap(sheet, "Amount")
        await { input(sheet)?.takeIf { it == "€0.00" } }
        key(sheet, "10000")
        assertEquals("€100.00", input(sheet))
        key(sheet, "1")
        assertEquals("€100.00", input(sheet))

        // Cleared, it starts again at zero, and each digit shifts the cents in exactly.
        typeInto(sheet, "")
        await { input(sheet)?.takeIf { it == "€0.00" } }
        key(sheet, "47")
        assertEquals("€0.47", input(sheet))
        key(sheet, "5")
        assertEquals("€4.75", input(sheet))
    }
}
