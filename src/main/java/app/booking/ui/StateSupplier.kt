package app.booking.ui

import app.ui.util.hasReachedEnd
import androidx.compose.foundation.lazy.LazyListState

/**
 * Supplies whether [source] has reached its end.
 */
class StateSupplier(
    val source: LazyListState
) : () -> Boolean {
    /**
     * Re-evaluated on every call. No result is cached.
     */
    override fun invoke(): Boolean {
        return source.hasReachedEnd()
    }
}
