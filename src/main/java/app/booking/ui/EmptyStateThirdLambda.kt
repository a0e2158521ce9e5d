/*
 * Draws NotesScreen with flags 0, exactly as EmptyStateFirstLambda does, unless changed and 11 is
 * 2 and the composer is skipping. It backs emptyStateThird.
 */
package app.booking.ui

import androidx.compose.runtime.Composer

/**
 * @see EmptyStateComposables.emptyStateThird
 */
class EmptyStateThirdLambda : (Composer, Int) -> Unit {
    override fun invoke(
        it: Composer, changed: Int
    ): Unit = if (changed and 11 xor 2 == 0 && it.skipping)
        it.skipToGroupEnd()
    else
        NotesScreen(it, 0)

    companion object {
        @JvmField
        val instance = EmptyStateThirdLambda()
    }
}
