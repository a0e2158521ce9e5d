package launcher

/**
 * Opens a route: one of the app's screens by its name, or else a link (e.g. the app's store page).
 */
interface RouteHandler {
    fun handle(route: String)
}
