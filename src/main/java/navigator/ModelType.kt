package navigator

/** Opens a flow of the app by its route (the booking coordinator's ride router). */
interface ModelType {
    fun navigate(route: String)
}
