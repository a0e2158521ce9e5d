package app.about.links

/**
 * Builds the address of a web page to open.
 */
interface UrlProvider {
    fun url(): String
}
