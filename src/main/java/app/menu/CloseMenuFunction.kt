package app.menu

import kotlin.jvm.internal.FunctionReference

/**
 * Bound reference to closeMenu; invoke throws ClassCastException if the receiver is not a
 * MenuViewModel.
 */
internal class CloseMenuFunction(receiver: Any)
    : FunctionReference(0, receiver, MenuViewModel::class.java, "closeMenu", "closeMenu()V", 0),
        Function0<Unit> {

    override fun invoke() {
        (receiver as MenuViewModel).closeMenu()
    }
}
