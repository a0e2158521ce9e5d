package rumevent

/**
 * Changes a RUM event before it is stored, or returns null to drop it.
 */
interface RumEventMapper {
    fun map(event: Any): Any?
}
