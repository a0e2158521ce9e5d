/*
 * Wraps the whole screen in a restart group. Inside it, three viewModel sources become State
 * objects, and BookingTheme receives a content lambda that emits one top-start layout node holding
 * a TitledBanner. The states are read only inside that lambda. The update scope calls
 * showTitleScreen again with the same viewModel.
 */
package app.booking.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.booking.assignment.AssignmentChangePresenter
import app.theme.BookingTheme
import app.theme.Dimens
import app.ui.banner.TitledBanner
import app.ui.button.ButtonModel

/**
 * Screen with title and subtitle.
 */
object TitleSubtitleScreen {
    /**
     * Shows the title, subtitle and button of [viewModel] in a padded banner.
     * @param viewModel Provides the title, the subtitle and the button model.
     */
    @JvmStatic
    fun showTitleScreen(
        viewModel: AssignmentChangePresenter,
        composer: Composer,
        changed: Int,
    ) {
        // Every call below uses restartComposer, which must be closed by endRestartGroup at the
        // end.
        val restartComposer = composer.startRestartGroup(-1219906398)
        // Each source is passed with a default: an empty string for each text, and for the button
        // a ButtonModel built from an empty string, true and NoOpAction.instance.
        val titleText: State<String> = iv.q_2.j(viewModel.titleText, "", restartComposer)
        val subtitleText: State<String> = iv.q_2.j(viewModel.subtitleText, "", restartComposer)
        val action: State<ButtonModel> =
            iv.q_2.j(viewModel.authorization, ButtonModel("", true, NoOpAction.instance), restartComposer)
        // With flags 2, 2 and 11 xor 2 gives 0, so a skipping composer jumps to the group end and
        // the banner is not redrawn.
        val content = { composer1: Composer, flags: Int ->
            if (flags and 11 xor 2 == 0 && composer1.skipping) {
                composer1.skipToGroupEnd()
            } else {
                val modifier = f.x_2.M(
                    Modifier,
                    Dimens.screenHorizontalPadding,
                    Dimens.screenTopPadding,
                    Dimens.screenHorizontalPadding,
                    Dimens.screenBottomPadding,
                )
                // Single layout node aligned at the top start that holds the banner
                composer1.startReplaceableGroup(-1990474327)
                val measurePolicy: MeasurePolicy = y.g_2.d(Alignment.TopStart, false, composer1, 0)
                composer1.startReplaceableGroup(1376089335)
                val density: Density = composer1.consume(androidx.compose.ui.platform.h0_2.e_4)
                val layoutDirection: LayoutDirection =
                    composer1.consume(androidx.compose.ui.platform.h0_2.i_4)
                val factory = ComposeUiNode.Constructor
                val materializer = i1.n_2.b(modifier)
                if (composer1.applier !is Applier<*>) {
                    f.x_2.B()
                }
                composer1.startReusableNode()
                // The node is created on first composition and reused afterwards. Its measure
                // policy, density and layout direction are then applied with reuse turned off.
                if (composer1.inserting) {
                    composer1.createNode(factory)
                } else {
                    composer1.useNode()
                }
                composer1.disableReusing()
                g0.f2_2.b(composer1, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                g0.f2_2.b(composer1, density, ComposeUiNode.SetDensity)
                g0.f2_2.b(composer1, layoutDirection, ComposeUiNode.SetLayoutDirection)
                composer1.enableReusing()
                materializer(SkippableUpdater(composer1), composer1, 0)
                composer1.startReplaceableGroup(2058660585)
                composer1.startReplaceableGroup(-1253629305)
                // The three states are read here, inside the content, rather than in the body of
                // showTitleScreen.
                val text: String = titleText.value
                val subtitle: String = subtitleText.value
                val button = action.value
                // Compared with the payment banner, this one passes padding 0.0F and the button
                // model, uses Composables.previewSlot as its slot, and passes the flags 0 and 52.
                TitledBanner(text, subtitle, 0.0F, button, null, null, Composables.previewSlot, composer1, 0, 52)
                // The closing calls mirror the starts in reverse, with endNode between the inner
                // and outer pairs; reordering them unbalances the groups.
                composer1.endReplaceableGroup()
                composer1.endReplaceableGroup()
                composer1.endNode()
                composer1.endReplaceableGroup()
                composer1.endReplaceableGroup()
            }
        }
        // The content lambda goes through f.c_2.j with restartComposer, a fixed key and true, and
        // the result is passed to BookingTheme with false and the flags 48 and 1.
        BookingTheme(
            false,
            f.c_2.j(restartComposer, -819895416, true, content) as (Composer, Int) -> Unit,
            restartComposer,
            48,
            1
        )
        // When endRestartGroup returns a scope, it gets a block that calls showTitleScreen again
        // with changed or 1, so 0 becomes 1. A null result registers nothing.
        restartComposer.endRestartGroup()?.updateScope { composer1, _ ->
            showTitleScreen(viewModel, composer1, changed or 1)
        }
    }
}
