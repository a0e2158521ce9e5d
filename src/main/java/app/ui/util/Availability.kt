package app.ui.util

/**
 * Implemented by things that can tell whether they are available.
 */
interface Availability {
    fun isAvailable(): Boolean
}
