/*
 * A two-argument function object that keeps the booking sheet's settings and, when invoked,
 * renders BookingDetailsContent with them, using its first argument as the composer.
 */
package app.booking.history

import app.booking.model.BookingDetails
import app.ui.model.AboutToolbarModel
import app.ui.model.SubmitButtonState
import g0.g_2
import kotlin.jvm.internal.Lambda

class SheetBodyLambda(
    val expanded: Boolean,
    val enabled: Boolean,
    val animated: Boolean,
    val style: AboutToolbarModel,
    val actions: BookingDetails,
    val header: SubmitButtonState,
    val footer: SubmitButtonState,
    val flags: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as g_2
        val changed = o1 as Number;
        BookingDetailsContent(
            expanded, enabled, animated, style, actions, header, footer, composer,
            flags or 1
        )
        return Unit
    }
}
