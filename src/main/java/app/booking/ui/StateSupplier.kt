package app.booking.ui

import app.ui.util.hasReachedEnd
import z.k0_2

/**
 * Supplies whether [source] has reached its end.
 */
class StateSupplier(
    val source: k0_2
) : () -> Boolean {
    /**
     * Re-evaluated on every call. No result is cached.
     */
    override fun invoke(): Boolean {
        return source.hasReachedEnd()
    }
}
