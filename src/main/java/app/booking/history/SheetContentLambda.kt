/*
 * Lays out the booking sheet body inside a layout scope that is passed in. It reads two references
 * from that scope: one places a ContentCard that shows the booking actions, and the other places
 * the DialogEvent buttons row underneath it. The constraints block for the card is cached in a
 * composer slot and reused across passes. Selected bits of the caller's flags are shifted and
 * forwarded to the buttons row.
 */
package app.booking.history

import app.booking.model.BookingDetails
import app.theme.Dimens
import app.ui.buttons.DialogEvent
import app.booking.datetime.ContentCard
import app.ui.model.SubmitButtonState
import e2.h_2
import app.util.x_2
import g0.g_2
import kotlin.jvm.internal.Lambda
import s0.f_2
import v.u0_2

class SheetContentLambda(
    val state: h_2,
    index: Int,
    val onClick: () -> Unit,
    val actions: BookingDetails,
    val header: SubmitButtonState,
    val footer: SubmitButtonState,
    val flags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as g_2
        val changed = o2 as Number;

        // Skip when nothing changed and the composer allows skipping
        if ((((changed.toInt() and 0xb xor 2) == 0) && composer.s())) {
            composer.y()
        } else {
            // state.d() is called before the references are read from state.c(), and the two
            // references are taken in a fixed order: a() for the content, then b() for the
            // buttons.
            state.d()
            val refs = state.c();
            val contentRef = refs.a()
            val buttonsRef = refs.b()
            val baseModifier = f_2.a_2.c
            composer.e(-3686930)
            // The cached block is rebuilt only when composer.N(buttonsRef) reports true or the
            // slot read by f() still holds the empty marker g_2.a_2.b, and E stores the new block
            // back into the slot.
            val refChanged = composer.N(buttonsRef)
            var constraints = composer.f()
            if (refChanged || constraints == g_2.a_2.b) {
                constraints = EndAlignedConstraintsBlock(buttonsRef)
                composer.E(constraints)
            }
            composer.K()
            // The card is placed at contentRef using the cached block, which is built from
            // buttonsRef, so the card's position follows the buttons' reference.
            ContentCard(
                u0_2.e(
                    state.a(
                        baseModifier,
                        contentRef,
                        constraints as (Any?) -> Unit
                    ),
                    u0_2.c(0, composer, 1),
                    false,
                    null,
                    false,
                    14
                ), actions, false, false, null, composer,
                64,
                28
            )

            // Only the second padding argument, Dimens.buttonsTopPadding, is non-zero, and the row
            // is placed at buttonsRef with CenterConstraintsBlock.
            val buttonsModifier = state.a(
                x_2.N(
                    baseModifier,
                    0.0f,
                    Dimens.buttonsTopPadding,
                    0.0f,
                    0.0f,
                    13
                ), buttonsRef, CenterConstraintsBlock
            )
            // Shifting by 12 lines the caller's bits up, and the two masks keep bits 4 to 9. For
            // example, flags 0x1F0000 gives i = 0x1F0 and passes 0x1F0, while flags 0x3F000 gives
            // i = 0x3F and passes only 0x30.
            val i = flags shr 12
            DialogEvent.Content(buttonsModifier, header, footer, composer, i and 0x70 or (i and 0x380), 0)
        }
        return Unit
    }
}
