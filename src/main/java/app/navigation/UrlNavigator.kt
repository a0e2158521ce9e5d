package app.navigation

/**
 * Opens a web address.
 */
interface UrlNavigator {
    fun openUrl(url: String)
}
