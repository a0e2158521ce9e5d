/*
 * Builds the padded container for the booking sheet and runs SheetContentLambda inside it. A
 * measurer, a layout scope and a state value are each created on the first pass, stored in
 * composer slots, and read back on later passes. These three feed e2.f_2.b, which returns the
 * measure policy plus a callback. The container's modifier carries SemanticsTagApplier(measurer),
 * and the content lambda receives the same scope and the caller's flags.
 */
package app.booking.history

import app.booking.model.BookingDetails
import app.theme.Dimens
import app.ui.model.SubmitButtonState
import e2.h_2
import e2.s_2
import app.util.x_2
import g0.g_2
import g0.r0_2
import g0.y1_2
import kotlin.jvm.internal.Lambda
import s0.f_2
import y.e1_2

class SheetScaffoldLambda(
    val actions: BookingDetails,
    val header: SubmitButtonState,
    val footer: SubmitButtonState,
    val flags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as g_2
        val changed = o1 as Number;

        // Skip when nothing changed and the composer allows skipping
        if (((changed.toInt() and 0xb xor 2) == 0) && composer.s()) {
            composer.y()
        } else {
            val modifier = e1_2.f(f_2.a_2.c, 0.0f, 1)
            val topPadding = Dimens.sheetTopPadding
            val padding = Dimens.sheetPadding;
            // Dimens.sheetTopPadding fills the second padding argument and Dimens.sheetPadding
            // fills the other three.
            val modifier1 = x_2.M(
                modifier,
                padding,
                topPadding,
                padding,
                padding
            )
            var measurerValue = f.m_2.a(composer, -270267151, -3687241)
            val empty = g_2.a_2.b
            // On the first pass the slot holds the empty marker, so a new s_2 is created and
            // stored with E. Later passes reuse the stored instance, and the same pattern follows
            // for the scope and the state value.
            if (measurerValue == empty) {
                measurerValue = s_2()
                composer.E(measurerValue)
            }
            composer.K()
            val measurer = measurerValue as s_2;
            // Each later slot read is bracketed by e(-3687241) and K(), and the reads happen in a
            // fixed order: measurer, scope, then state.
            composer.e(-3687241)
            var scopeValue = composer.f()
            if (scopeValue == empty) {
                scopeValue = h_2();
                composer.E(scopeValue)
            }
            composer.K()
            val scope = scopeValue as h_2
            composer.e(-3687241)
            var stateValue = composer.f()
            if (stateValue == empty) {
                stateValue = y1_2.c(false, null, 2)
                composer.E(stateValue)
            }
            composer.K()
            // The result is a Pair. Its first part is used as the measure policy, and its second
            // is handed to SheetContentLambda as onClick.
            val policy = e2.f_2.b(
                257,
                scope,
                stateValue as r0_2,
                measurer,
                composer,
                4544
            )
            val measurePolicy = policy.first as i1.r_2
            val onHelpersChanged = policy.second as () -> Unit

            // The content lambda is wrapped by f.c_2.j under key -819890682 before it is passed
            // together with measurePolicy.
            i1.n_2.a(
                n1.o_2.b(
                    modifier1,
                    false,
                    SemanticsTagApplier(measurer),
                    1
                ),
                f.c_2.j(
                    composer,
                    -819890682,
                    true,
                    SheetContentLambda(
                        scope,
                        0,
                        onHelpersChanged,
                        actions,
                        header,
                        footer,
                        flags
                    )
                ) as Function2<Any?, Any?, Any?>, measurePolicy, composer, 48, 0
            )
            // This final K() is reached only on the rendering path, after the nested call returns.
            composer.K()
        }
        return Unit
    }
}
