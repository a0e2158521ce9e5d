package app.ui.base

/**
 * Lets the user switch to another of their accounts.
 */
interface AccountSwitchLauncher {
    suspend fun launch()
}
