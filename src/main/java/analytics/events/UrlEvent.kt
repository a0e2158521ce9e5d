package analytics.events

/**
 * Asks the screen to open url.
 */
data class UrlEvent(val url: String)
