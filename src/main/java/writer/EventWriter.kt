package writer

/**
 * Accepts events for storage; where and when they are stored is up to the implementation.
 */
interface EventWriter<T> {
    fun write(element: T)
}
