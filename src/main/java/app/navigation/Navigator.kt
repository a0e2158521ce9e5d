package app.navigation

import androidx.navigation.NavOptions
import navigation.NavigationParams

/**
 * Takes a flow to the screen its params ask for.
 */
interface Navigator {

    suspend fun navigate(params: NavigationParams)

    /**
     * Single top, so navigating again to the screen already on top replaces it with the new
     * arguments instead of stacking a second copy.
     */
    fun getSafeNavOptions(params: NavigationParams): NavOptions? =
        NavOptions.Builder().setLaunchSingleTop(true).build()
}
