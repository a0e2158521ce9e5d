package refresh

/** A screen that can be asked to load its content again. */
interface Refreshable {
    fun refresh()
}
