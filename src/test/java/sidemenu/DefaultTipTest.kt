/*
 * Checks that picking a different tip on the tips screen and saving stores it as the back end's
 * default tip. The back end offers 10% and 15% with 10% as the default, so choosing 15% is a
 * change that must enable Save.
 */
package sidemenu

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.belronex.passengerapp.presentation.tips.presentation.TipsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.StartHarness

@RunWith(RobolectricTestRunner::class)
class DefaultTipTest : StartHarness() {

    @Test
    fun aChosenTipIsSavedAsTheDefault() {
        backend.addTipOption("PERCENTAGE", 10.0).addTipOption("PERCENTAGE", 15.0)
        backend.setDefaultTip("PERCENTAGE", 10.0)
        val tips = Robolectric.buildActivity(TipsActivity::class.java).setup().get()

        await { tips.viewModel.bridaTorState.value?.takeIf { it.isNotEmpty() } }
        await { texts(tips).takeIf { "15%" in it } }
        click(tips, "15%")
        // The Save text node need not carry the click action itself, so the walk climbs to the
        // nearest ancestor that does, and that ancestor's config holds the disabled flag.
        val save = await { nodes(tips.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Save" } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
        assertFalse("Save stays disabled after choosing a tip", SemanticsProperties.Disabled in save.config)
        click(tips, "Save")

        // Polls until the saved amount reads 15.0.
        await { backend.defaultTip().getAsJsonObject("amount").takeIf { it["value"].asDouble == 15.0 } }
        assertEquals("PERCENTAGE", backend.defaultTip().getAsJsonObject("amount")["type"].asString)
    }
}
