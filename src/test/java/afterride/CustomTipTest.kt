package afterride

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belronex.passengerapp.presentation.tips.presentation.TipsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper

/**
 * The custom tip from the default-tip screen's "Other" entry: an amount or a percentage, each
 * within its maximum, saved at the back end as the default tip, which the screen then shows.
 */
/** Opens the default-tip screen and its custom tip's sheet. */
open class CustomTipHarness : AfterRideHarness() {

    private var screen: org.robolectric.android.controller.ActivityController<TipsActivity>? = null

    /** The screen goes at the end, its sheet with it, so that no frames run on into the next test. */
    @After
    fun closeScreen() {
        ShadowChoreographer.setPaused(true)
        screen?.get()?.supportFragmentManager?.fragments?.filterIsInstance<androidx.fragment.app.DialogFragment>()?.forEach { it.dismissNow() }
        screen?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(false)
        ShadowLooper.idleMainLooper()
    }

    protected fun openCustomTip(): Pair<TipsActivity, android.app.Dialog> {
        backend.addTipOption("PERCENTAGE", 10.0).addTipOption("PERCENTAGE", 15.0)
        backend.setDefaultTip("PERCENTAGE", 10.0)
        val tips = Robolectric.buildActivity(TipsActivity::class.java).setup().also { screen = it }.get()
        await(300) { texts(tips).takeIf { "Other" in it } }
        click(tips, "Other")
        return tips to sheetWith("Custom tip")
    }

    protected fun input(sheet: android.app.Dialog): String? =
        nodes(sheet.window!!.decorView).firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text }

    /** Keys the digits in one by one, as a keyboard appends them to the field's text. */
    protected fun key(sheet: android.app.Dialog, digits: String) = digits.forEach { digit ->
        val before = input(sheet)
        typeInto(sheet, before + digit)
        // The field shows the filtered text once the screen has drawn it; a refused key leaves it as it was.
        runCatching { await(20) { input(sheet)?.takeIf { it != before } } }
    }
}

@RunWith(RobolectricTestRunner::class)
class CustomTipTest : CustomTipHarness() {

    @Test
    fun aCustomAmountIsSavedAsTheDefaultTipAndTheScreenShowsIt() {
        val (tips, sheet) = openCustomTip()
        tap(sheet, "Amount")
        await { input(sheet)?.takeIf { it == "€0.00" } }
        key(sheet, "350")
        assertEquals("€3.50", input(sheet))
        await { sheet.takeIf { enabled(it, "Save tip") } }
        tap(sheet, "Save tip")

        await { backend.defaultTip().getAsJsonObject("amount").takeIf { it["type"].asString == "CURRENCY" } }
        assertEquals(3.5, backend.defaultTip().getAsJsonObject("amount")["value"].asDouble, 0.0)
        await { sheet.takeIf { !it.isShowing } }
        await { texts(tips).takeIf { "Other: €3.50" in it } }
    }
}
