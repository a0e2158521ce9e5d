/*
 * Zero-argument callback that does nothing, for places that require a Function0.
 */
package booking

internal object NoOpAction : Function0<Unit> {

    override fun invoke() {}
}
