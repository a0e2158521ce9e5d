package rum

/**
 * A RUM event as an event store receives it, with the [event] it carries.
 */
class RumContext(val event: Any)
