package events

/**
 * A RUM event that records a view.
 */
class ViewEvent
