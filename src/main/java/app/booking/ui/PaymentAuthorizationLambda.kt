/*
 * Lays out the payment authorization preview, unless it is skipped. It emits one layout node,
 * padded with the screen paddings and aligned top start, and inside it draws a TitledBanner that
 * uses PaymentComposables.paymentContent as its slot. The group and node calls must stay balanced
 * and in this order.
 */
package app.booking.ui

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.theme.Dimens
import app.ui.banner.TitledBanner
import com.heytaxi.passengerapp.R

/**
 * @see PaymentComposables.paymentPreview
 */
class PaymentAuthorizationLambda : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer, changed: Int
    ) {
        // The skip happens only when changed and 11 is 2 and the composer is skipping.
        if (changed and 11 xor 2 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = f.x_2.M(
                Modifier,
                Dimens.screenHorizontalPadding,
                Dimens.screenTopPadding,
                Dimens.screenHorizontalPadding,
                Dimens.screenBottomPadding,
            )
            // Single layout node aligned at the top start that holds the banner
            composer.startReplaceableGroup(-1990474327)
            val measurePolicy: MeasurePolicy = y.g_2.d(Alignment.TopStart, false, composer, 0)
            composer.startReplaceableGroup(1376089335)
            // Density and layout direction are read from composition locals at this point, so the
            // node receives the values in effect here.
            val density: Density = composer.consume(androidx.compose.ui.platform.h0_2.e_4)
            val layoutDirection: LayoutDirection =
                composer.consume(androidx.compose.ui.platform.h0_2.i_4)
            val factory = ComposeUiNode.Constructor
            val materializer = i1.n_2.b(modifier)
            if (composer.applier !is Applier<*>) {
                f.x_2.B()
            }
            composer.startReusableNode()
            // The node is created from ComposeUiNode.Constructor while the composer is inserting,
            // which happens on first composition; on later passes the existing node is reused.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Reuse is turned off while the measure policy, density and layout direction are
            // applied, and turned back on right afterwards.
            composer.disableReusing()
            g0.f2_2.b(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            g0.f2_2.b(composer, density, ComposeUiNode.SetDensity)
            g0.f2_2.b(composer, layoutDirection, ComposeUiNode.SetLayoutDirection)
            composer.enableReusing()
            // The materializer from i1.n_2.b is called with a SkippableUpdater around this
            // composer before any child is emitted.
            materializer(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-1253629305)
            val text = f.s_2.r(R.string.elnoVia_screen_title_authorize, composer)
            val holder = f.s_2.r(R.string.elnoVia_screen_text_paymentAuthorization, composer)
            // The title and body come from string resources. The three nulls and the flags 0 and
            // 56 are passed as they stand.
            TitledBanner(
                text,
                holder,
                Dimens.bannerPadding,
                null,
                null,
                null,
                PaymentComposables.paymentContent,
                composer,
                0,
                56
            )
            // These closing calls mirror the starts in reverse: two groups, then the node, then
            // the two outer groups. Dropping or reordering any of them unbalances the composer.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }

    companion object {
        @JvmField
        val instance = PaymentAuthorizationLambda()
    }
}
