/*
 * No-op click handler used in the cancel button's default state.
 */
package app.booking.datetime

internal object CancelAction : () -> Unit {

    override fun invoke() {

    }
}
