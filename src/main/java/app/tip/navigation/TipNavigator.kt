package app.tip.navigation

/**
 * Moves between the default tip menu and the custom tip screen.
 */
interface TipNavigator {
    fun goToCustomTip()

    fun onDismissCustomTip()

    fun onDismissDefaultTip()
}
