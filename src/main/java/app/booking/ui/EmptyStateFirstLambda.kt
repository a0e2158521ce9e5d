/*
 * Backs EmptyStateComposables.emptyStateFirst and draws NotesScreen with flags 0 unless the
 * composer can skip.
 */
package app.booking.ui

import androidx.compose.runtime.Composer

/**
 * @see EmptyStateComposables.emptyStateFirst
 */
class EmptyStateFirstLambda : (Composer, Int) -> Unit {
    /**
     * With changed 2, 2 and 11 xor 2 gives 0, so a skipping composer jumps to the group end.
     */
    override fun invoke(
        composer1: Composer, changed: Int
    ): Unit = if (changed and 11 xor 2 == 0 && composer1.skipping)
        composer1.skipToGroupEnd()
    else
        NotesScreen(composer1, 0)

    companion object {
        @JvmField
        val instance = EmptyStateFirstLambda()
    }
}
