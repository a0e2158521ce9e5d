/*
 * No-op click handler used in the save button's default state.
 */
package app.booking.datetime

internal object SaveAction : () -> Unit {

    override fun invoke() {

    }
}
