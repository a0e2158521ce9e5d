/*
 * A two-argument function object that renders PainterMessageScreen for its model. It passes the
 * stored changedFlags with the lowest bit set, not the changed argument it receives.
 */
package app.forminput

import app.message.PainterMessageModel
import kotlin.jvm.internal.Lambda

internal class PainterMessageUpdater(private val model: PainterMessageModel, private val changedFlags: Int) : Lambda<Unit>(2),
Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        PainterMessageScreen(model, composer, changedFlags or 1)
    }
}
