/*
 * Shared callback object whose invoke does nothing, usable wherever a () -> Unit is required.
 */
package app.addresses

object NoOpAction : () -> Unit {
    override fun invoke() {
        //noop
    }
}
