/*
 * Forwards to closeMenu on the receiver, which must be a MenuViewModel.
 */
package app.menu

internal class CloseMenuFunction(private val receiver: Any) : Function0<Unit> {

    override fun invoke() {
        (receiver as MenuViewModel).closeMenu()
    }
}
