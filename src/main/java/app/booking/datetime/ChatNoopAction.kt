/*
 * An object that can be passed wherever a click handler is needed and does nothing when invoked.
 */
package app.booking.datetime

object ChatNoopAction : () -> Unit {
    override fun invoke() {
    }
}
