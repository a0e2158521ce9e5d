/*
 * A zero-argument function object that does nothing when invoked and returns Unit.
 */
package app.forminput

import kotlin.jvm.internal.Lambda

internal object NoOpAction2 : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = Unit
}
