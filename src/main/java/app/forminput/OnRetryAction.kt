/*
 * A function object that forwards each call to the model's onClick and does nothing when onClick
 * is null.
 */
package app.forminput

import app.ui.about.AboutButtonModel
import kotlin.jvm.internal.Lambda

internal class OnRetryAction(private val state: AboutButtonModel) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        state.onClick?.invoke()
    }
}
