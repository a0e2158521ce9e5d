package events

/**
 * A RUM event that records an error.
 */
class ErrorEvent
