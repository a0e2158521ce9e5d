/*
 * Draws showRotatingSettingsIcon on each call, with no skip check of its own. Its single instance
 * backs EmptyStateComposables.emptyStateSecond.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import app.ui.banner.showRotatingSettingsIcon

/**
 * @see EmptyStateComposables.emptyStateSecond
 */
class EmptyStateSecondLambda {
    @Composable
    operator fun invoke() = showRotatingSettingsIcon()

    companion object {
        @JvmField
        val instance = EmptyStateSecondLambda()
    }
}
