package app.forminput

import app.message.MessageModel
import kotlin.jvm.internal.Lambda

internal class MessageUpdater(private val model: MessageModel, private val changedFlags: Int) : Lambda<Unit>(2),
Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, change: Int) {
        // Ignores the incoming flags and adds bit 0 so the rerun is forced.
        MessageScreen(model, composer, changedFlags or 1)
    }
}
